package unnamed

/**
 * The catalog bridge's playback dispatcher: the active profile, a profile's stored playback
 * preferences, dropping an item's cached link, a yield point, and the two stream resolvers
 * (direct only, and the compatible transport). Its R8 name, TrackPreferenceStore, is also the
 * profile playback-preferences store's, which takes other arguments. No first-commit file calls
 * a member of it yet.
 */
class TrackDispatcher(
    val profile: () -> String?,
    val preferences: (String) -> PlaybackPreferences?,
    val forgetLink: (String, String) -> Unit,
    val pause: suspend () -> Unit,
    val resolveDirect: suspend (String, String) -> String,
    val resolveCompatible: suspend (String, String) -> String,
)
