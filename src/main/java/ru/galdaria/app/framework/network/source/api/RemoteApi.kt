/*
 * Describes the Retrofit HTTP endpoint that fetches photo info for several albums in one GET
 * request.
 */
package ru.galdaria.app.framework.network.source.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import ru.galdaria.app.framework.network.model.PhotoInfoApiModel

interface RemoteApi {
    @GET("get_all_links")
    suspend fun getInfoForAlbums(
        @Query("ids[]") ids: List<Int>
    ): Response<List<List<PhotoInfoApiModel>>>
}
