/*
 * Exposes three objects that are built outside Dagger as singletons: the context, the application
 * and Firebase storage. Because they come from the constructor, they must exist before the graph
 * is built.
 */
package ru.galdaria.app.di.module

import android.app.Application
import android.content.Context
import com.google.firebase.storage.FirebaseStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(
    private val context: Context,
    private val application: Application,
    private val storage: FirebaseStorage
) {

    @Singleton
    @Provides
    fun provideContext(): Context = context

    @Singleton
    @Provides
    fun provideApplication(): Application = application

    @Singleton
    @Provides
    fun provideStorage(): FirebaseStorage = storage
}
