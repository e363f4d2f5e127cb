/*
 * Gives fragments one mapping from ErrorConst values to localized error messages read from string
 * resources.
 */
package ru.galdaria.feature_gpi.presentation.utils

import androidx.fragment.app.Fragment
import ru.galdaria.feature_gpi.R

abstract class BaseFragment : Fragment() {

    /**
     * The exhaustive when stops a new ErrorConst value from compiling until it gets a message
     * here.
     */
    fun getError(error: ErrorConst): String =
        when (error) {
            ErrorConst.DEFAULT -> getString(R.string.error_sth_went_wrong)
            ErrorConst.QR_WRONG -> getString(R.string.error_qr_wrong)
            ErrorConst.FILE_DOWNLOAD -> getString(R.string.error_file_downloading)
            ErrorConst.FILE_SAVING -> getString(R.string.error_file_saving)
            ErrorConst.ALBUM_EXISTS -> getString(R.string.error_album_exists)
        }

}
