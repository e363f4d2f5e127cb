/*
 * View model that exposes MainInteractor's stories as read-only LiveData, loading them once on an
 * IO thread when it is created.
 */
package ru.galdaria.app.presentation.ui.ar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.galdaria.app.domain.interactor.MainInteractor
import ru.galdaria.app.domain.model.StoryModel

class ArViewModel @Inject constructor(private val mainInteractor: MainInteractor) : ViewModel() {

    private val _stories = MutableLiveData<List<StoryModel>>()
    /**
     * The stories on the device, loaded once when the view model is built.
     */
    val stories: LiveData<List<StoryModel>> get() = _stories

    init {
        // Uses postValue because this runs off the main thread; the load is cancelled with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { _stories.postValue(mainInteractor.getAllStories()) }
    }
}
