/*
 * Creates ViewModels for ViewModelProvider from a map of class-to-provider bindings, so each view
 * model gets its injected dependencies.
 */
package ru.galdaria.app.presentation.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds each ViewModel from the provider registered for its class.
 */
class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * The lookup is by exact class, so a subclass or an unregistered class finds no provider and
     * throws IllegalArgumentException; each create calls the provider's get.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        viewModels[modelClass]?.get() as T?
            ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
}
