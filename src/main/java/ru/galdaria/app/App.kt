/*
 * Application entry point that builds the Dagger AppComponent and then starts Koin with DiModules,
 * so both containers exist before any activity runs. Screens reach the Dagger graph through
 * getApp.
 */
package ru.galdaria.app

import android.app.Application
import android.content.Context
import com.google.firebase.storage.FirebaseStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import ru.galdaria.app.di.DiModules
import ru.galdaria.app.di.component.AppComponent
import ru.galdaria.app.di.component.DaggerAppComponent
import ru.galdaria.app.di.module.AppModule
import ru.galdaria.app.di.module.FrameworkModule

class App : Application() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this, this, FirebaseStorage.getInstance()))
            .frameworkModule(FrameworkModule(this))
            .build()
        startKoin {
            androidContext(this@App)
            modules(DiModules.modules)
        }
    }

    companion object {
        /**
         * Throws when context is null or its application object is not App, because the cast is to
         * a non-null App.
         */
        fun getApp(context: Context?): App = context?.applicationContext as App
    }
}
