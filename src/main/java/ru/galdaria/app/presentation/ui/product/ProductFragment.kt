/*
 * Shows the layout behind FragmentAboutBinding, with no listeners, data or state bound to it.
 */
package ru.galdaria.app.presentation.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.galdaria.app.databinding.FragmentAboutBinding

class ProductFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentAboutBinding.inflate(inflater, container, false).root
}
