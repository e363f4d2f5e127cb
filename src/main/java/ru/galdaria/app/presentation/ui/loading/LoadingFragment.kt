/*
 * Shows the download progress of an album and moves to the AR main screen when the download
 * finishes. onCreate starts DownloadForegroundService with the "album" argument as its id; when
 * that argument is blank, a back press finishes the activity instead. Status updates arrive
 * through a local broadcast receiver that is registered in onViewCreated and unregistered in
 * onDestroyView. Its "brStatus" extra picks the progress, finish, error, no-internet or not-found
 * handling. isLoaded records a finished download so onResume can navigate again.
 */
package ru.galdaria.app.presentation.ui.loading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import ru.galdaria.app.App
import ru.galdaria.app.R
import ru.galdaria.app.presentation.EVENT_ALBUM_DOWNLOADED
import ru.galdaria.app.presentation.PARAM_ALBUM_ID
import ru.galdaria.app.presentation.service.DownloadForegroundService

class LoadingFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: LoadingViewModel

    private var isLoaded = false

    private lateinit var textProgress: TextView

    private lateinit var donutProgress: DonutProgress

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Injection must come before ViewModelProviders.of because it fills viewModelFactory.
        // Reading the factory earlier throws UninitializedPropertyAccessException.
        App.getApp(context).appComponent.createMainComponent().injectLoadingFragment(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[LoadingViewModel::class.java]

        // With no arguments neither branch runs: no download starts and back keeps its default
        // behavior.
        arguments?.let {
            val id = it.getString("album", "")
            if (id.isNotBlank()) {
                val intent = Intent(context, DownloadForegroundService::class.java)
                intent.action = DownloadForegroundService.START_ACTION
                intent.putExtra("id", id)
                // From Android O (API 26) the service is started with startForegroundService;
                // older versions use a plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    activity?.startForegroundService(intent)
                else activity?.startService(intent)
            } else {
                // The callback is bound to this fragment's lifecycle and is removed when the
                // fragment is destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(
                    this,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            activity?.finish()
                        }
                    }
                )
            }
        }
    }

   override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views are assigned before the receiver is registered, because the receiver writes
        // to them.
        textProgress = view.findViewById<TextView>(R.id.text)
        donutProgress = view.findViewById<DonutProgress>(R.id.loader)

        context?.let {

            // Only broadcasts whose action equals this string reach the receiver.
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver, IntentFilter("downloadServiceBroadcast"))

        }

    }

    /**
     * Both alerts only inform the user: their button dismisses the dialog and the fragment stays
     * on screen.
     */
    private fun noInternetAlert(){
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.dialog_internet_title)
        builder.setMessage(R.string.dialog_internet_message)
        builder.setPositiveButton(R.string.dialog_internet_positive) { dialog, _ ->
            dialog?.dismiss()
        }
        builder.show()
    }

    private fun noFoundAlert(){
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.dialog_notfound_title)
        builder.setMessage(R.string.dialog_notfound_message)
        builder.setPositiveButton(R.string.dialog_notfound_positive) { dialog, _ ->
            dialog?.dismiss()
        }
        builder.show()
    }

    /**
     * Each payload is stored under a key equal to its status name. For example, brStatus
     * "brProgress" carries the percent under "brProgress", so 42 shows "42%" and sets the donut to
     * 42. Unknown statuses are ignored. Any exception thrown while handling a status shows a
     * generic "Error" toast.
     */
    private val receiver : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                try {
                    it.getStringExtra("brStatus")?.let { brType ->
                        when (brType) {
                            "brProgress" -> {
                                val status = it.getIntExtra(brType, 0)
                                textProgress.text = "$status%"
                                donutProgress.progress = status
                            }
                            "brFinish" -> {
                                // The album id defaults to 0 when absent and is logged as text
                                // under PARAM_ALBUM_ID. isLoaded is set only when the analytics
                                // logging succeeds, while the navigation below runs either way.
                                val id = it.getIntExtra(brType, 0)
                                try {
                                    val params = Bundle()
                                    params.putString(PARAM_ALBUM_ID, id.toString())
                                    FirebaseAnalytics.getInstance(context!!).logEvent(EVENT_ALBUM_DOWNLOADED, params)
                                    isLoaded = true
                                } catch (_: Exception) {}
                                findNavController().navigate(R.id.arMainFragment)
                            }
                            "brError" -> {
                                // The error message, if present, is shown as a toast. The fragment
                                // then leaves as if back were pressed, and that step is skipped
                                // when there is no activity.
                                val message = it.getStringExtra(brType)

                                message?.let { msg ->
                                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).run {
                                        show()
                                        show()
                                    }
                                }
                                (activity ?: return@let).onBackPressed()
                            }
                            "brNoInternet" -> noInternetAlert()
                            "br404" -> noFoundAlert()
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(requireActivity(), "Error", Toast.LENGTH_SHORT).run {
                        show()
                        show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Если загрузка уже завершилась, переходим к главному экрану
        if (isLoaded) findNavController().navigate(R.id.arMainFragment)
        super.onResume()
    }


    /**
     * Unregistering here pairs with the registration in onViewCreated, so after this point the
     * receiver no longer writes to views of a destroyed layout.
     */
    override fun onDestroyView() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver)
        }
        super.onDestroyView()
    }

}
