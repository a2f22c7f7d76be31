package unnamed

import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/** Performs an account API call. When authenticated but no account id is known yet, it first loads
 * /auth/me (and /profiles, unless that GET is the request itself) under the profile lock and fails
 * with SESSION_CHANGED if the session changed meanwhile. Calls to /profiles and deletes of a single
 * profile then run under the policy lock; everything else runs without it. */
suspend fun NativeSession.authorizedApiCall(
    path: String, method: String = "GET", body: JSONObject? = null, auth: Boolean = true
): JSONObject? {
    if (auth && token != null && accountId == null && path != "/auth/me") {
        profileObservers.withLock {
            val expectedToken = token
            // Another caller may have loaded the account id while this one waited for the lock.
            if (expectedToken == null || accountId != null) return@withLock
            requestRaw("/auth/me", "GET", null, true)
            // A different token means the session changed during the load, so its result must not
            // be used.
            if (token != expectedToken || accountId == null) {
                throw ApiException("SESSION_CHANGED", 409, null)
            }
            // Locks are taken profile first, then policy.
            if (!(path == "/profiles" && method == "GET")) policyObservers.withLock {
                requestRaw("/profiles", "GET", null, true)
            }
            if (token != expectedToken || accountId == null) {
                throw ApiException("SESSION_CHANGED", 409, null)
            }
        }
    }
    // && binds tighter than ||. This matches any method on exactly /profiles, or a DELETE of
    // /profiles/<id> with no further segment.
    val readOnlyRecovery = path == "/profiles" || method == "DELETE" && path.startsWith("/profiles/") &&
        '/' !in path.substringAfter("/profiles/")
    return if (readOnlyRecovery) policyObservers.withLock {
        requestRaw(path, method, body, auth)
    } else {
        requestRaw(path, method, body, auth)
    }
}
