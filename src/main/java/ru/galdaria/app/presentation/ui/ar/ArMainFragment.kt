/*
 * Camera screen fragment. It gets its view model through the Dagger main component and watches the
 * stored stories. For a non-empty list it builds a single GLView inside arContainer and passes the
 * fragment's resume and pause on to it; the GLView is killed along with the view. Found and lost
 * reports are moved onto the UI thread, where they toggle the hint, the story text and the link
 * button, and log a play event.
 */
package ru.galdaria.app.presentation.ui.ar

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import ru.galdaria.app.App
import ru.galdaria.app.R
import ru.galdaria.app.databinding.FragmentArMainBinding
import ru.galdaria.app.domain.model.StoryModel
import ru.galdaria.app.presentation.EVENT_PHOTO_PLAYED
import ru.galdaria.app.presentation.PARAM_ALBUM_ID
import ru.galdaria.app.presentation.PARAM_PHOTO_ID
import ru.galdaria.app.presentation.ui.ar.easyar.GLView
import ru.galdaria.app.presentation.ui.ar.easyar.HelloAR
import ru.galdaria.app.presentation.utils.ViewModelFactory

/**
 * Shows the camera view with the stories' videos, or opens the scanner when there are no stories.
 * HelloAR calls found and lost on the GL thread.
 */
class ArMainFragment : Fragment(), HelloAR.ARCallback {

    private var _binding: FragmentArMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: ArViewModel

    private var glView: GLView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the next line reads viewModelFactory, which is
        // lateinit and set only by injectArFragment.
        App.getApp(context).appComponent.createMainComponent().injectArFragment(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[ArViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnMenu.setOnClickListener { findNavController().navigate(R.id.menuFragment) }
        binding.btnAdd.setOnClickListener { findNavController().navigate(R.id.qrScannerFragment) }
        // Observed with the view's lifecycle, so after the view is recreated LiveData delivers the
        // last list again. glView is null by then, so a fresh GLView is built for the new
        // container.
        viewModel.stories.observe(viewLifecycleOwner) { stories ->
            if (stories.isEmpty()) {
                findNavController().navigate(R.id.qrScannerFragment)
            } else if (glView == null) {
                glView = GLView(requireContext(), stories, this).also {
                    binding.arContainer.addView(it)
                    // Otherwise onResume resumes it.
                    if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) it.onResume()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        glView?.onResume()
    }

    override fun onPause() {
        glView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The GL view is killed and dropped before the binding, so a recreated view starts with
        // glView null.
        glView?.kill()
        glView = null
        _binding = null
        super.onDestroyView()
    }

    override fun found(story: StoryModel) {
        activity?.runOnUiThread {
            // A callback can arrive after onDestroyView; with no binding the update is skipped.
            val binding = _binding ?: return@runOnUiThread
            binding.layoutHint.visibility = View.GONE
            val info = story.info
            binding.textMessage.text = info?.text
            // Example: a text of "  " counts as blank, so the message panel stays hidden. The link
            // button likewise shows only for a non-blank url, which is the only case where its
            // click parses a real address.
            binding.layoutMessage.visibility = if (info?.text.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.btnMessageAction.visibility = if (info?.url.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.btnMessageAction.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info?.url)))
            }
            // Logged on every find, including the same photo found again, with the story number
            // and album id.
            FirebaseAnalytics.getInstance(requireContext()).logEvent(
                EVENT_PHOTO_PLAYED,
                bundleOf(PARAM_PHOTO_ID to story.number, PARAM_ALBUM_ID to story.albumId)
            )
        }
    }

    override fun lost(story: StoryModel) {
        activity?.runOnUiThread {
            val binding = _binding ?: return@runOnUiThread
            binding.layoutMessage.visibility = View.GONE
            binding.layoutHint.visibility = View.VISIBLE
        }
    }
}
