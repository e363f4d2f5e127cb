/*
 * Shows the splash layout for one second and then replaces itself with the first real screen.
 * onCreate injects the factory, gets a SplashViewModel from it and records the launch time.
 * onViewCreated starts a delayed coroutine, and after the delay openFirstScreen picks a
 * destination. It checks a running DownloadForegroundService first, then the albums on the device.
 * The view model must exist before that coroutine runs, which onCreate ensures because it comes
 * earlier in the lifecycle.
 */
package ru.galdaria.app.presentation.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.galdaria.app.App
import ru.galdaria.app.R
import ru.galdaria.app.databinding.FragmentSplashBinding
import ru.galdaria.app.presentation.service.DownloadForegroundService
import ru.galdaria.app.presentation.utils.isServiceRunning

class SplashFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, since reading the lateinit viewModelFactory before
        // injection throws.
        App.getApp(context).appComponent.createMainComponent().injectSplashFragment(this)
        // ViewModelProviders keeps the view model across configuration changes, but onCreate and
        // the next line still run again on each recreation.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[SplashViewModel::class.java]
        // Runs on every onCreate, so a rotation overwrites the stored time too.
        viewModel.saveLaunchTime()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSplashBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so destroying the view during the delay cancels the
        // coroutine and no navigation happens.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(SPLASH_DELAY)
            openFirstScreen()
        }
    }

    /**
     * A running download goes back to its loading screen, albums on the device open AR, and
     * otherwise the scanner opens as the first screen. Splash leaves the back stack.
     */
    private fun openFirstScreen() {
        // inclusive = true pops splashFragment itself, not only the destinations above it.
        val options = NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
        when {
            // Checked first, so a running download wins even when albums already exist.
            requireContext().isServiceRunning(DownloadForegroundService::class.java) ->
                findNavController().navigate(R.id.loadingFragment, bundleOf("album" to ""), options)
            viewModel.hasAlbums() ->
                findNavController().navigate(R.id.arMainFragment, null, options)
            else ->
                findNavController().navigate(R.id.qrScannerFragment, bundleOf("is1stscreen" to true), options)
        }
    }

    companion object {
        /**
         * Milliseconds: the splash stays for one second before navigation.
         */
        private const val SPLASH_DELAY = 1000L
    }
}
