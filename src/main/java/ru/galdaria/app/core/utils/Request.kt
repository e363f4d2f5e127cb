/*
 * Wraps a suspending Retrofit call in Either: a successful response with a non-null body becomes
 * Right of the transformed body, and anything else becomes a Failure on the Left.
 */
package ru.galdaria.app.core.utils

import android.util.Log
import retrofit2.Response
import ru.galdaria.app.core.exception.Failure
import ru.galdaria.app.core.functional.Either
import java.io.IOException
import java.util.concurrent.CancellationException

suspend fun <T, R> request(
        call: suspend () -> Response<T>,
        transform: (T) -> R
): Either<Failure, R> = try {
    val response = call()
    val resBody = response.body()
    // A successful status with an empty body still counts as a server error.
    if (response.isSuccessful && resBody != null)
        Either.Right(transform(resBody))
    else
        Either.Left(Failure.ServerError())
} catch (eApi: Throwable) {
    Log.e("request", "Exception catched: ${eApi.localizedMessage}")
    // I/O errors and cancellation map to Failure.Ignore; any other throwable, including one thrown
    // by transform, maps to ServerError.
    when (eApi) {
        is IOException -> Either.Left(Failure.Ignore)
        is CancellationException -> Either.Left(Failure.Ignore)
        else -> Either.Left(Failure.ServerError())
    }
}
