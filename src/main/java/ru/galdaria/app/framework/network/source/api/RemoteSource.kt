/*
 * Implements RemoteApi by forwarding each call to a Retrofit proxy of the same interface, built
 * from the Retrofit instance injected under the name "remote".
 */
package ru.galdaria.app.framework.network.source.api

import javax.inject.Inject
import javax.inject.Named
import retrofit2.Response
import retrofit2.Retrofit
import ru.galdaria.app.framework.network.model.PhotoInfoApiModel

class RemoteSource @Inject constructor(@Named("remote") retrofit: Retrofit) : RemoteApi {

    /**
     * The proxy is created on first use, not at injection time.
     */
    private val api by lazy {
        retrofit.create(RemoteApi::class.java)
    }

    override suspend fun getInfoForAlbums(ids: List<Int>): Response<List<List<PhotoInfoApiModel>>> = api.getInfoForAlbums(ids)

}
