package unnamed

import org.json.JSONObject

/**
 * An error reply of the account API: the server's error code (or "HTTP_<status>"), the HTTP
 * status, and the error's details object (e.g. the devices of a DEVICE_LIMIT error).
 */
class ApiException(
    val code: String,
    val statusCode: Int,
    val details: JSONObject?,
) : Exception(code) {
    /** The error's details, as the sign-in screen reads them. */
    val payload: JSONObject? get() = details
}
