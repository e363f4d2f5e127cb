/*
 * Supplies a ViewPager2 with onboarding pages: each position gets a fresh OnBoardingItem whose
 * arguments carry the drawable to show, keyed by ARG_OBJECT.
 */
package ru.galdaria.feature_gpi.presentation.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.galdaria.feature_gpi.R

class OnBoardingAdapter(fragment: Fragment) : FragmentStateAdapter(
    fragment
) {

    private val images = intArrayOf(
        R.drawable.screen1,
        R.drawable.screen2,
        R.drawable.screen3,
        R.drawable.screen4
    )

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = OnBoardingItem()
        fragment.arguments = Bundle().apply {
            putInt(ARG_OBJECT, images[position])
        }
        return fragment
    }

    /**
     * Fixed at four to match the images entries, so position 0 maps to screen1 and position 3 to
     * screen4.
     */
    override fun getItemCount(): Int = 4
}
