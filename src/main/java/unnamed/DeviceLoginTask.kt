/*
 * Builds suspend lambdas for a login screen that set loading, clear the error, call
 * `repository.login` and store the result or a localized message in the given state holders.
 * `submit` performs the first login. On an `ApiException` with code `DEVICE_LIMIT`, it fills
 * `devicesWithStatus` from the payload's `devices` array. `forceLogin` retries with a chosen
 * device's `id` and empties that list on success. Both rethrow cancellation and reset loading in
 * `finally`.
 */
package unnamed

import android.content.res.Resources
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import show.madar.owntv.R

/** Logs in; on a device-limit error it fills [devicesWithStatus] with the devices the account already uses. */
fun submit(
    res: Resources,
    repository: BridgeServer,
    isLoading: MutableState<Boolean>,
    error: MutableState<String>,
    statusMessage: MutableState<String>,
    username: MutableState<String>,
    password: MutableState<String>,
    loginResult: MutableState<List<*>>,
    devicesWithStatus: MutableState<List<JSONObject>>,
): suspend CoroutineScope.() -> Unit = {
    isLoading.value = true
    error.value = ""
    statusMessage.value = res.getString(R.string.madar_checking_account)
    try {
        // The third argument is `null` here; `forceLogin` passes the chosen device's id in this
        // position.
        loginResult.value = repository.login(username.value, password.value, null)
    } catch (e: ApiException) {
        if (e.code == "DEVICE_LIMIT") {
            // A missing payload or a missing `devices` array gives `null`, which becomes an empty
            // list below.
            val devices = e.payload?.optJSONArray("devices")
            devicesWithStatus.value = devices?.let { arr ->
                (0 until arr.length()).map { arr.getJSONObject(it) }
            } ?: emptyList()
            // For example, a payload with two devices stores two objects and shows the
            // choose-device prompt; an empty or missing array shows the plain limit message.
            error.value = if (devicesWithStatus.value.isEmpty()) {
                res.getString(R.string.madar_device_limit)
            } else {
                res.getString(R.string.madar_choose_device)
            }
        } else {
            error.value = res.getString(R.string.madar_login_failed)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        error.value = res.getString(R.string.madar_network_failed)
    } finally {
        // This runs on success, failure and cancellation, so the loading flag and status text are
        // always cleared.
        isLoading.value = false
        statusMessage.value = ""
    }
}

/** Logs in again, replacing the chosen [device], and closes the device list on success. */
fun forceLogin(
    repository: BridgeServer,
    device: JSONObject,
    res: Resources,
    isLoading: MutableState<Boolean>,
    error: MutableState<String>,
    username: MutableState<String>,
    password: MutableState<String>,
    loginResult: MutableState<List<*>>,
    devicesWithStatus: MutableState<List<JSONObject>>,
): suspend CoroutineScope.() -> Unit = {
    isLoading.value = true
    error.value = ""
    try {
        // `getString` throws `JSONException` when `id` is absent, and that lands in the generic
        // catch as a replace failure.
        loginResult.value = repository.login(username.value, password.value, device.getString("id"))
        // This is reached only after a successful login, so on failure the device list stays for
        // another choice.
        devicesWithStatus.value = emptyList()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        error.value = res.getString(R.string.madar_replace_failed)
    } finally {
        isLoading.value = false
    }
}
