/*
 * Shows a vertical list filled by FaqAdapter, with a back button that returns to the previous
 * navigation destination. The binding lives only in a local value, so the fragment holds no view
 * reference after onCreateView.
 */
package ru.galdaria.app.presentation.ui.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ru.galdaria.app.databinding.FragmentFaqBinding

class FaqFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFaqBinding.inflate(inflater, container, false)
        binding.rvFaq.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFaq.adapter = FaqAdapter()
        // popBackStack leaves this screen for whatever destination sits below it on the stack.
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }
}
