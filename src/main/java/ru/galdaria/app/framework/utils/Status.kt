/*
 * Lists the states a process can be in.
 */
package ru.galdaria.app.framework.utils

/**
 * The FileDownloadProcess factories set STARTED, LOADING, SUCCESS and ERROR.
 */
enum class Status {
    STARTED,
    ERROR,
    LOADING,
    EMPTY,
    SUCCESS
}
