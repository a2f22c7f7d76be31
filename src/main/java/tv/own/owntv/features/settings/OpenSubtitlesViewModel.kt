package tv.own.owntv.features.settings

import androidx.lifecycle.ViewModel
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import tv.own.owntv.core.settings.SettingsRepository
import unnamed.LoginException
import unnamed.LoginResult
import unnamed.OpenSubsClient
import unnamed.SubtitleErrorState
import unnamed.TaskContinuation

/**
 * The OpenSubtitles account in the settings: logs in with the user's credentials (the login body
 * is TaskContinuation's index 14), keeps the session and reports failures by ErrorKind.
 */
class OpenSubtitlesViewModel(
    @JvmField val client: OpenSubsClient,
    @JvmField val settings: SettingsRepository
) : ViewModel() {
    /** The last failure, null after a successful login. */
    @JvmField val errors = MutableStateFlow<SubtitleErrorState?>(null)

    /** The logged-in session (token, API host, account data), null until a login succeeds. */
    @JvmField val session = MutableStateFlow<LoginResult?>(null)

    /** True while a login is running. */
    @JvmField val busy = MutableStateFlow(false)

    /**
     * SaveCredentialsBlock's body: logs in; on success stores the credentials and the session.
     * [refresh] marks a re-login with stored credentials, whose network failure is told apart.
     */
    suspend fun saveCredentials(username: String, password: String, refresh: Boolean) {
        busy.value = true
        try {
            @Suppress("UNCHECKED_CAST")
            val login = TaskContinuation(username, password, client, null) as suspend CoroutineScope.() -> Any?
            val result = withContext(Dispatchers.IO, login) as LoginResult
            settings.setOpenSubtitlesUsername(username)
            settings.setOpenSubtitlesPassword(password)
            session.value = result
            errors.value = null
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: LoginException) {
            // 401/403: the server refused the credentials; any other reply is the server's fault.
            val kind = if (error.code == 401 || error.code == 403) {
                `OpenSubtitlesViewModel$ErrorKind`.INVALID_CREDENTIALS
            } else {
                `OpenSubtitlesViewModel$ErrorKind`.SERVER_ERROR
            }
            errors.value = SubtitleErrorState(kind, error.code)
        } catch (error: IOException) {
            val kind = if (refresh) `OpenSubtitlesViewModel$ErrorKind`.REFRESH_NETWORK else `OpenSubtitlesViewModel$ErrorKind`.NETWORK
            errors.value = SubtitleErrorState(kind, 0)
        } finally {
            busy.value = false
        }
    }
}
