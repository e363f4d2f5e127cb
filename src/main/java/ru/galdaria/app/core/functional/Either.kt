package ru.galdaria.app.core.functional

/**
 * Either a failure (Left) or a value (Right).
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()
}

/**
 * Runs fn with the value of a Right; inline, so fn may be called from a coroutine.
 */
inline fun <L, R> Either<L, R>.onRight(fn: (R) -> Unit): Either<L, R> {
    if (this is Either.Right) fn(b)
    return this
}
