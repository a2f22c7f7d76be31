package unnamed

/** A profile's playback preferences as the account stores them ("" or null: no preference). */
data class PlaybackPreferences(
    val audioLanguage: String? = null,
    val subtitleLanguage: String? = null,
    val autoplayNext: Boolean = true,
)
