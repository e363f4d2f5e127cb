/*
 * Shows one onboarding page: it displays the drawable that OnBoardingAdapter passed under
 * ARG_OBJECT and, on the screen4 page, reveals a start button that leaves onboarding through a
 * back press on the host activity.
 */
package ru.galdaria.feature_gpi.presentation.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ru.galdaria.feature_gpi.R

class OnBoardingItem : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_onboarding_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without that argument, the image and the button keep their layout state.
        arguments?.takeIf { it.containsKey(ARG_OBJECT) }?.apply {
            view.findViewById<ImageView>(R.id.image).setImageResource(getInt(ARG_OBJECT))

            // The start button is shown only on the last page
            view.findViewById<TextView>(R.id.start).apply {
                // The last page is recognized by its resource id, not by its position.
                if (getInt(ARG_OBJECT) == R.drawable.screen4) {
                    visibility = View.VISIBLE
                    setOnClickListener { closeOnBoarding() }
                }
            }
        }
    }

    private fun closeOnBoarding() {
        // Outside an AppCompatActivity, the click does nothing.
        when (context) {
            is AppCompatActivity -> {
                (context as AppCompatActivity).onBackPressed()
            }
        }
    }

}

/**
 * Key shared with OnBoardingAdapter.
 */
const val ARG_OBJECT = "object"
