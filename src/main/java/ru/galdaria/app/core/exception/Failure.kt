/*
 * Failure kinds: ServerError, a new object per use, and the singleton Ignore.
 */
package ru.galdaria.app.core.exception

sealed class Failure {
    class ServerError : Failure()
    object Ignore : Failure()
}
