/*
 * Declares a Dagger subcomponent of the root graph that adds the ViewModel bindings and injects
 * five fragment types.
 */
package ru.galdaria.app.di.component

import dagger.Subcomponent
import ru.galdaria.app.di.module.ViewModelModule
import ru.galdaria.app.presentation.ui.ar.ArMainFragment
import ru.galdaria.app.presentation.ui.loading.LoadingFragment
import ru.galdaria.app.presentation.ui.menu.MenuFragment
import ru.galdaria.app.presentation.ui.qrscanner.QrScannerFragment
import ru.galdaria.app.presentation.ui.splash.SplashFragment

@Subcomponent(
    modules = [ViewModelModule::class]
)
interface MainComponent {

    fun injectSplashFragment(fragment: SplashFragment)

    fun injectMenuFragment(fragment: MenuFragment)

    fun injectQrScannerFragment(fragment: QrScannerFragment)

    fun injectLoadingFragment(fragment: LoadingFragment)

    fun injectArFragment(fragment: ArMainFragment)

}
