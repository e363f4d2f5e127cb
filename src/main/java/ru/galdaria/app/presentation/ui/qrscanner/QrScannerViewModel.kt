package ru.galdaria.app.presentation.ui.qrscanner

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.galdaria.app.domain.interactor.MainInteractor
import ru.galdaria.feature_gpi.presentation.utils.ErrorConst

class QrScannerViewModel @Inject constructor(private val mainInteractor: MainInteractor) : ViewModel() {

    private val _viewState = MutableStateFlow<ViewState?>(ViewState.Default)
    val viewState: Flow<ViewState> = _viewState.filterNotNull()

    /**
     * A code is one of the album links, ending with the album id, or the bare album id.
     */
    fun process(code: String) {
        val album = (PREFIXES.firstOrNull { code.startsWith(it) }?.let { code.removePrefix(it) } ?: code)
            .takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
        _viewState.value = when {
            album == null -> ViewState.Error(ErrorConst.QR_WRONG)
            mainInteractor.checkAlbumExists(album) -> ViewState.Exists(album)
            else -> ViewState.LoadAlbum(album)
        }
    }

    /**
     * Resets the state without handing it to the screen: the same code is taken again, and a
     * shown error stays until the next code.
     */
    fun clear() {
        _viewState.value = null
    }

    sealed class ViewState {
        object Default : ViewState()
        data class LoadAlbum(val album: String) : ViewState()
        data class Error(val error: ErrorConst) : ViewState()
        data class Exists(val album: String) : ViewState()
    }

    companion object {
        private val PREFIXES = listOf("https://codes-one.example/a?c=", "https://codes-two.example/a?c=")
    }
}
