/*
 * Collects a flow in a fragment's view scope while the lifecycle is active.
 */
package ru.galdaria.app.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Because block is crossinline, it cannot return from the caller. Collection runs on the main
 * thread and ends when the view lifecycle is destroyed.
 */
inline fun <T> Fragment.collectWhenStarted(flow: Flow<T>, crossinline block: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        // flowWithLifecycle starts collection on STARTED and cancels it when the lifecycle drops
        // below that state.
        flow
            .flowWithLifecycle(lifecycle)
            .onEach { block(it) }
            .collect()
    }
}
