/*
 * Checks how request turns a call into an Either: an error response becomes a server failure, a
 * thrown IOException becomes Ignore rather than propagating, and a success is mapped by the given
 * function.
 */
package ru.galdaria.app.core

import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import ru.galdaria.app.AppTest
import ru.galdaria.app.core.exception.Failure
import ru.galdaria.app.core.functional.Either
import ru.galdaria.app.core.utils.request

class RequestTest : AppTest() {

    @Test
    fun failedCallsGiveServerErrorOrIgnore() = runBlocking {
        // A 500 response with an empty body gives Left holding Failure.ServerError.
        val notOk = request({ Response.error<String>(500, "".toResponseBody()) }) { it }
        assertTrue((notOk as Either.Left).a is Failure.ServerError)
        // The IOException is caught, not thrown, and comes back as Left(Failure.Ignore).
        assertEquals(Either.Left(Failure.Ignore), request<String, String>({ throw IOException("offline") }) { it })
        // Success "four" runs through the mapper, length 4, giving Right(4).
        assertEquals(Either.Right(4), request({ Response.success("four") }) { it.length })
    }
}
