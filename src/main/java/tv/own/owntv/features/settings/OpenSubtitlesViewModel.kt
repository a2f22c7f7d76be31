package tv.own.owntv.features.settings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import tv.own.owntv.core.settings.SettingsRepository
import unnamed.LoginResult
import unnamed.OpenSubsClient
import unnamed.SubtitleErrorState

/**
 * The OpenSubtitles account in the settings: the last login failure by ErrorKind and the
 * logged-in session. The login itself (saveCredentials, run by SaveCredentialsBlock through
 * TaskContinuation's index 14) comes in once TaskContinuation builds.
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
}
