/*
 * Provides framework-level singletons: the database and its DAO, the file and Firebase storage
 * sources, a network handler, the HTTP stack with its generated API, and the preference managers.
 * Some providers depend on others in this module. infoDao needs appDatabase, remoteApi needs the
 * Retrofit qualified as "remote", and albumAccessManager wraps the preferences manager. The
 * Application comes from the constructor, so the module must be created with it before the graph
 * is built.
 */
package ru.galdaria.app.di.module

import android.app.Application
import android.content.Context
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.galdaria.app.framework.database.AppDatabase
import ru.galdaria.app.framework.database.dao.InfoDao
import ru.galdaria.app.framework.manager.network.NetworkHandler
import ru.galdaria.app.framework.manager.network.NetworkHandlerImpl
import ru.galdaria.app.framework.manager.preferences.PreferencesManager
import ru.galdaria.app.framework.manager.preferences.PreferencesManagerImpl
import ru.galdaria.app.framework.manager.preferences.album.AlbumAccessManager
import ru.galdaria.app.framework.manager.preferences.album.AlbumAccessManagerImpl
import ru.galdaria.app.framework.network.source.FileSource
import ru.galdaria.app.framework.network.source.FileSourceImpl
import ru.galdaria.app.framework.network.source.StorageSource
import ru.galdaria.app.framework.network.source.StorageSourceImpl
import ru.galdaria.app.framework.network.source.api.RemoteApi
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
class FrameworkModule(private val application: Application) {

    /**
     * The database is built from the constructor's Application rather than from the Application
     * binding in the graph.
     */
    @Singleton
    @Provides
    fun appDatabase(): AppDatabase = AppDatabase.getDatabase(application)

    @Singleton
    @Provides
    fun infoDao(appDatabase: AppDatabase): InfoDao = appDatabase.infoDao()

    @Singleton
    @Provides
    fun storySource(
        context: Context
    ): FileSource = FileSourceImpl(context)

    @Singleton
    @Provides
    fun storageSource(storage: FirebaseStorage): StorageSource = StorageSourceImpl(storage)

    @Singleton
    @Provides
    fun networkHandler(context: Context): NetworkHandler = NetworkHandlerImpl(context)

    @Singleton
    @Provides
    @Named("remote")
    fun remoteRetrofit(): Retrofit {
        val interceptor = HttpLoggingInterceptor()
        // BODY level logs the headers and bodies of every request and response.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        // Connecting and reading can each wait up to one minute before the call fails.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()
        val gson = GsonBuilder()
            .setLenient()
            .create()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "https://api.photobook.example/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Singleton
    @Provides
    fun remoteApi(@Named("remote") retrofit: Retrofit): RemoteApi =
        retrofit.create(RemoteApi::class.java)

    @Singleton
    @Provides
    fun preferencesManager(context: Context): PreferencesManager =
        PreferencesManagerImpl(context)

    @Singleton
    @Provides
    fun albumAccessManager(
        preferencesManager: PreferencesManager
    ): AlbumAccessManager = AlbumAccessManagerImpl(preferencesManager)
}
