/*
 * Registers each screen's ViewModel in a Dagger map keyed by its class, and binds ViewModelFactory
 * as the ViewModelProvider.Factory. The fragments injected by the screen subcomponent can then ask
 * for the factory instead of building ViewModels themselves.
 */
package ru.galdaria.app.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import ru.galdaria.app.di.ViewModelKey
import ru.galdaria.app.presentation.ui.ar.ArViewModel
import ru.galdaria.app.presentation.ui.loading.LoadingViewModel
import ru.galdaria.app.presentation.ui.menu.MenuViewModel
import ru.galdaria.app.presentation.ui.qrscanner.QrScannerViewModel
import ru.galdaria.app.presentation.ui.splash.SplashViewModel
import ru.galdaria.app.presentation.utils.ViewModelFactory

@Module
internal abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    internal abstract fun splashViewModel(viewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MenuViewModel::class)
    internal abstract fun menuViewModel(viewModel: MenuViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QrScannerViewModel::class)
    internal abstract fun qrViewModel(viewModel: QrScannerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoadingViewModel::class)
    internal abstract fun loadingViewModel(viewModel: LoadingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ArViewModel::class)
    internal abstract fun arViewModel(viewModel: ArViewModel): ViewModel

    /**
     * Any class that asks for ViewModelProvider.Factory receives a ViewModelFactory.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
