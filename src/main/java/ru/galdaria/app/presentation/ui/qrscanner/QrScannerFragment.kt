/*
 * Runs a camera QR scanner whose decoded text goes to QrScannerViewModel.process, and reacts to
 * the view model's viewState by setting a hint, showing an error, offering an already-exists
 * dialog or navigating to the loading screen with the album string. When running as an instant
 * app, an album link held in the activity-scoped InstantDataViewModel is processed before scanning
 * begins and then set to null. The preview is started in onViewCreated, released in onPause, and
 * started again in onResume and whenever clearState runs.
 */
package ru.galdaria.app.presentation.ui.qrscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.google.android.gms.instantapps.InstantApps
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.galdaria.app.App
import ru.galdaria.app.R
import ru.galdaria.app.databinding.FragmentQrScannerBinding
import ru.galdaria.app.presentation.InstantDataViewModel
import ru.galdaria.app.presentation.collectWhenStarted
import ru.galdaria.app.presentation.service.DownloadForegroundService
import ru.galdaria.feature_gpi.presentation.utils.BaseFragment
import ru.galdaria.app.presentation.utils.alertMessage
import ru.galdaria.app.presentation.utils.isServiceRunning

class QrScannerFragment : BaseFragment() {

    private lateinit var cameraExecutor: ExecutorService
    private var _binding: FragmentQrScannerBinding? = null
    /**
     * Valid only after onCreateView has set _binding and until onDestroy sets it to null; reading
     * it outside that window throws from the !! operator.
     */
    private val binding get() = _binding!!
    private lateinit var codeScanner: CodeScanner

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var qrScannerViewModel: QrScannerViewModel

    /**
     * Owned by the activity, so the album link stored by other screens of that activity is visible
     * here, and setting it to null clears it for all of them.
     */
    private val instantDataViewModel by sharedViewModel<InstantDataViewModel>(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    /**
     * When true, pressing back finishes the whole activity instead of leaving this screen.
     */
    private var isFirstScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line, because reading the lateinit viewModelFactory
        // earlier would throw.
        App.getApp(context)
            .appComponent
            .createMainComponent()
            .injectQrScannerFragment(this)
        qrScannerViewModel = ViewModelProviders.of(this, viewModelFactory).get(QrScannerViewModel::class.java)
        cameraExecutor = Executors.newSingleThreadExecutor()
        // With no arguments the flag keeps its default of false.
        arguments?.let {
            isFirstScreen = it.getBoolean(ARG_FIRST_SCREEN, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeViewState()

        val packageManagerCompat = InstantApps.getPackageManagerCompat(requireContext())
        val isInstantApp = packageManagerCompat.isInstantApp

        if (isInstantApp) {
            // Reads the stored value once for the emptiness check and again inside let for
            // parsing.
            val albumId = instantDataViewModel.albumId.value
            if (!albumId.isNullOrEmpty()) {
                instantDataViewModel.albumId.value?.let {
                    // Instant App invoked with code
                    val albumIdResult = it.split("c=").getOrNull(1)
                    val albumIdReferrer = it.split("referrer=").getOrNull(1)
                    val baseUrl = when {
                        it.startsWith("https://codes-one.example/a?c=") -> "https://codes-one.example/a?c="
                        it.startsWith("https://codes-two.example/a?c=") -> "https://codes-two.example/a?c="
                        else -> ""
                    }

                    // The text after "referrer=" takes priority over the text after "c=". If
                    // neither is found, nothing is processed and the stored link is left as it is.
                    if (albumIdReferrer.isNullOrEmpty()) {
                        if (albumIdResult != null) {
                            requireActivity().runOnUiThread {
                                qrScannerViewModel.process(baseUrl + albumIdResult)
                                // Setting the link to null keeps the same instant-app link from
                                // being processed again the next time the view is created.
                                instantDataViewModel.setAlbumId(null)
                            }
                        }
                    } else {
                        requireActivity().runOnUiThread {
                            qrScannerViewModel.process(baseUrl + albumIdReferrer)
                            instantDataViewModel.setAlbumId(null)
                        }
                    }
                }
            }
        }
        if (isFirstScreen) {
            // The callback is registered against viewLifecycleOwner, so it is removed
            // automatically when this view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {

                    override fun handleOnBackPressed() {
                        requireActivity().finish()
                    }
                }
            )
        }
        val activity = requireActivity()
        codeScanner = CodeScanner(activity, binding.scannerView)
        codeScanner.startPreview()

        // Each decoded result is posted to the UI thread before it reaches the view model.
        codeScanner.decodeCallback = DecodeCallback { result ->
            activity.runOnUiThread {
                println("Result id: detected")
                qrScannerViewModel.process(result.text)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This call restarts the preview that onPause released. It depends on onViewCreated having
        // already created codeScanner.
        codeScanner.startPreview()
    }

    override fun onPause() {
        super.onPause()
        // Frees the camera for other apps; onResume starts the preview again.
        codeScanner.releaseResources()
        // The view model state is cleared every time the fragment pauses, not only after an error.
        qrScannerViewModel.clear()
    }

    override fun onDestroy() {
        cameraExecutor.shutdown()
        _binding = null
        super.onDestroy()
    }

    private fun subscribeViewState() {
        collectWhenStarted(qrScannerViewModel.viewState) {
            when (it) {
                is QrScannerViewModel.ViewState.Default -> {
                    binding.textHint.text = getString(R.string.text_qr_hint)
                }
                is QrScannerViewModel.ViewState.LoadAlbum -> {
                    navigateToLoading(it.album)
                }
                is QrScannerViewModel.ViewState.Error -> {
                    // After showing the error, clearState restarts the preview so that scanning
                    // can continue.
                    binding.textHint.text = getError(it.error)
                    clearState()
                }
                is QrScannerViewModel.ViewState.Exists -> {
                    showAlreadyExistsDialog(it.album)
                }
            }
        }
    }

    private fun showAlreadyExistsDialog(album: String) {
        context?.let { ctx ->
            val dialogBuilder = AlertDialog.Builder(ctx)
            dialogBuilder.setTitle(getString(R.string.dialog_exists_title))
            dialogBuilder.setMessage(getString(R.string.dialog_exists_message))
            // Confirming downloads the album again despite the existing copy, using the same
            // guarded navigation as a new album.
            dialogBuilder.setPositiveButton(getString(R.string.dialog_exists_positive_button)) { _, _ ->
                navigateToLoading(album)
            }
            // Declining resets the state and restarts the preview before leaving for the AR main
            // screen.
            dialogBuilder.setNegativeButton(getString(R.string.dialog_exists_negative_button)) { dialog, _ ->
                clearState()
                dialog?.dismiss()
                navigateToArMain()
            }
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        }
    }

    /**
     * This is called after an error and when the user declines a re-download, so the scanner stays
     * usable.
     */
    private fun clearState() {
        qrScannerViewModel.clear()
        codeScanner.startPreview()
    }

    private fun navigateToLoading(album: String) {
        context?.let {
            // While DownloadForegroundService is running, only a message is shown and no
            // navigation happens. When context is null, nothing happens at all.
            if (!it.isServiceRunning(DownloadForegroundService::class.java)) {
                findNavController().navigate(
                    R.id.action_qrScannerFragment_to_loadingFragment,
                    bundleOf("album" to album)
                )
            } else {
                alertMessage(getString(R.string.text_download_in_progress))
            }
        }
    }

    private fun navigateToArMain() {
        findNavController().navigate(
            R.id.actionToArMainFragment
        )
    }

    companion object {
        /**
         * The argument key that onCreate reads to set isFirstScreen.
         */
        private const val ARG_FIRST_SCREEN = "is1stscreen"
    }
}
