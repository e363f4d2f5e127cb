/*
 * Runs the menu screen, whose buttons open other screens, outside apps and a file deletion dialog.
 * onCreate injects the factory and gets the view model, onCreateView inflates the binding, and
 * onViewCreated wires every click handler through that binding. onDestroyView then clears it, so
 * the binding is usable only between those two calls. In an instant app some menu items are
 * hidden. The album button opens the scanner only while the download service is not running.
 */
package ru.galdaria.app.presentation.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.gms.instantapps.InstantApps
import javax.inject.Inject
import ru.galdaria.app.App
import ru.galdaria.app.R
import ru.galdaria.app.databinding.FragmentMenuBinding
import ru.galdaria.app.presentation.service.DownloadForegroundService
import ru.galdaria.app.presentation.utils.alertMessage
import ru.galdaria.app.presentation.utils.isServiceRunning
import ru.galdaria.app.presentation.utils.openInstagram
import ru.galdaria.app.presentation.utils.openMarket
import ru.galdaria.app.presentation.utils.openTelegram
import ru.galdaria.app.presentation.utils.openWebsite
import ru.galdaria.app.presentation.utils.openWebsiteWithUTM
import ru.galdaria.app.presentation.utils.openWhatsApp
import ru.galdaria.app.presentation.utils.openYoutube
import ru.galdaria.app.presentation.utils.sendEmail

class MenuFragment : Fragment() {

    /**
     * Holds the view binding only while the view exists, because the fragment can outlive its
     * view; null outside that window.
     */
    private var _binding: FragmentMenuBinding? = null
    /**
     * Throws if read before onCreateView has set _binding or after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!

    /**
     * Filled by the injection call in onCreate and read right after it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate, so reading it earlier throws.
     */
    lateinit var viewModel: MenuViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getApp(context).appComponent
            .createMainComponent()
            .injectMenuFragment(this)
        // Scoped to this fragment, so the same view model instance is returned after a
        // configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(MenuViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The Instant Apps compat package manager reports whether the app is running as an
            // instant app.
            val packageManager = InstantApps.getPackageManagerCompat(requireContext())
            val isInstantApp = packageManager.isInstantApp
            checkInstantVisibility(isInstantApp)
            btnAlbum.setOnClickListener {
                // A detached fragment has no context, and then the click does nothing.
                context?.let { ctx ->
                    if (!ctx.isServiceRunning(DownloadForegroundService::class.java)) {
                        findNavController().navigate(R.id.action_menuFragment_to_qrScannerFragment)
                    } else {
                        // While the download service runs, the user sees a message instead of the
                        // scanner.
                        alertMessage(getString(R.string.text_download_in_progress))
                    }
                }
            }

            btnDeleteFiles.setOnClickListener {
                context?.let { ctx ->
                    AlertDialog.Builder(ctx).apply {
                        setTitle(R.string.dialog_delete_title)
                        setMessage(R.string.dialog_delete_message)
                        // The positive button deletes all files, the negative one deletes only
                        // recent files and the neutral one just closes the dialog. Each dialog
                        // closes at once without waiting for the deletion to finish.
                        setPositiveButton(R.string.dialog_delete_delete_all_btn) { dialog, _ ->
                            viewModel.deleteAllFiles()
                            dialog?.dismiss()
                        }
                        setNegativeButton(R.string.dialog_delete_delete_recent_btn) { dialog, _ ->
                            viewModel.deleteRecentFiles()
                            dialog?.dismiss()
                        }
                        setNeutralButton(R.string.dialog_delete_negative) { dialog, _ ->
                            dialog?.dismiss()
                        }
                        show()
                    }

                }

            }
            btnHelp.setOnClickListener {
                findNavController().navigate(R.id.action_menuFragment_to_onBoardingFragment)
            }
            btnFAQ.setOnClickListener {
                findNavController().navigate(R.id.action_menuFragment_to_faqFragment)
            }
            btnProduct.setOnClickListener {
                findNavController().navigate(R.id.action_menuFragment_to_productFragment)
            }
            btnReview.setOnClickListener {
                openMarket()
            }
            btnCheckout.setOnClickListener {
                openWebsiteWithUTM()
            }
            // Hands the close action to the activity's back handling, and does nothing when no
            // activity is attached.
            btnClose.setOnClickListener {
                activity?.onBackPressed()
            }
            btnInst.setOnClickListener {
                openInstagram()
            }
            btnTg.setOnClickListener {
                openTelegram()
            }
            btnYt.setOnClickListener {
                openYoutube()
            }
            // The binding field is nullable, so this view is missing from at least one layout
            // variant, and the safe call skips it then.
            mail?.setOnClickListener {
                sendEmail()
            }
            // Looked up by id under the fragment root; if no such view exists, no listener is set.
            view.findViewById<ImageView>(R.id.whatsapp)?.setOnClickListener {
                openWhatsApp()
            }
            textLing.setOnClickListener {
                openWebsite()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding read after this point throws until onCreateView runs again.
        _binding = null
    }

    private fun checkInstantVisibility(isInstantApp: Boolean) {
        // INVISIBLE keeps the help button's space in the layout, while GONE collapses the dividers
        // and the product button.
        binding.btnHelp.visibility = if (isInstantApp) View.INVISIBLE  else View.VISIBLE
        binding.divider1.visibility = if (isInstantApp) View.GONE else View.VISIBLE
        binding.btnProduct.visibility = if (isInstantApp) View.GONE else View.VISIBLE
        binding.divider2.visibility = if (isInstantApp) View.GONE else View.VISIBLE
    }
}
