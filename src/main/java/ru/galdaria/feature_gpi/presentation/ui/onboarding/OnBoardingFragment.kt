/*
 * Inflates the onboarding layout and attaches an OnBoardingAdapter, built with this fragment, to
 * its ViewPager2.
 */
package ru.galdaria.feature_gpi.presentation.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ru.galdaria.feature_gpi.R

class OnBoardingFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Done after inflation, once the pager exists in the view tree.
        view.findViewById<ViewPager2>(R.id.pager).adapter = OnBoardingAdapter(this)
    }
}
