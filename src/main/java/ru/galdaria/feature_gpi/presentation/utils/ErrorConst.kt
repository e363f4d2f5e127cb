/*
 * Error kinds that BaseFragment.getError turns into user-facing messages.
 */
package ru.galdaria.feature_gpi.presentation.utils

enum class ErrorConst {
    DEFAULT, QR_WRONG, FILE_DOWNLOAD, FILE_SAVING, ALBUM_EXISTS
}
