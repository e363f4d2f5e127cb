/*
 * Empty view model for LoadingFragment, built by the injected factory, holding no state.
 */
package ru.galdaria.app.presentation.ui.loading

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class LoadingViewModel @Inject constructor(

) : ViewModel() {

    override fun onCleared() {
        super.onCleared()
    }

}
