/*
 * Forwards the menu's delete requests to the interactor on the IO dispatcher inside
 * viewModelScope, so they do not block the main thread and are cancelled when the view model is
 * cleared.
 */
package ru.galdaria.app.presentation.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.galdaria.app.domain.interactor.MainInteractor

class MenuViewModel @Inject constructor(private val mainInteractor: MainInteractor) : ViewModel() {

    fun deleteAllFiles() {
        // Fire-and-forget: neither the result nor any error is reported back to the fragment.
        viewModelScope.launch(Dispatchers.IO) { mainInteractor.deleteAll() }
    }

    fun deleteRecentFiles() {
        viewModelScope.launch(Dispatchers.IO) { mainInteractor.deleteLast() }
    }
}
