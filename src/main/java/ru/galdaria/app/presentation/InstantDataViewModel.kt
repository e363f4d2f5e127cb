/*
 * Shares an album id through a StateFlow.
 */
package ru.galdaria.app.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InstantDataViewModel : ViewModel() {
    
    /**
     * Starts as null until setAlbumId is called.
     */
    private var _albumId = MutableStateFlow<String?>(null)
    val albumId: StateFlow<String?> = _albumId.asStateFlow()


    /**
     * Setting a value equal to the current one does not cause an emission.
     */
    fun setAlbumId(id: String?) {
        _albumId.value = id
    }

}
