package unnamed

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Call

// The HTTP exchange of RequestCoroutine (kind 2, an account API GET), in the plainest form its
// caller shows: the call is run with up to `attempts` tries, and its status and body come back.

/** The status code and body text of one HTTP reply. */
data class HttpResult(val code: Int, val body: String)

/**
 * How often a failed exchange is tried: [attempts] tries in all (positive), [backoffSeconds]
 * seconds times the try number between them.
 */
class RetryPolicy(val attempts: Int, val backoffSeconds: Int) {
    init {
        require(attempts > 0) { "attempts must be positive" }
    }
}

/**
 * Runs [call] on the IO dispatcher (a fresh clone for each further try); an IOException is retried
 * under [policy] and the last one is thrown.
 */
suspend fun CoroutineUtils.execute(call: Call, policy: RetryPolicy): HttpResult {
    var attempt = 1
    var current = call
    while (true) {
        try {
            return withContext(Dispatchers.IO) {
                current.execute().use { response -> HttpResult(response.code, response.body?.string().orEmpty()) }
            }
        } catch (e: IOException) {
            if (attempt >= policy.attempts) throw e
            delay(policy.backoffSeconds * 1000L * attempt)
            attempt++
            current = call.clone()
        }
    }
}
