/*
 * Declares the singleton-scoped root Dagger graph built from four modules. The screen and service
 * subcomponents are created from it and can use all of its bindings.
 */
package ru.galdaria.app.di.component

import dagger.Component
import ru.galdaria.app.di.module.AppModule
import ru.galdaria.app.di.module.DataModule
import ru.galdaria.app.di.module.FrameworkModule
import ru.galdaria.app.di.module.InteractorModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AppModule::class,
        DataModule::class,
        FrameworkModule::class,
        InteractorModule::class
    ]
)
interface AppComponent {

    fun createMainComponent() : MainComponent

    fun createServiceComponent() : ServiceComponent
}
