package unnamed

import tv.own.owntv.features.home.ContinueAction
import tv.own.owntv.features.home.ContinueKind

/**
 * One "Continue watching" entry of the home screen (HomeViewModel2.resolveContinueItem): what it
 * is, the title shown, what pressing it does, the ids it opens (0 where unused) and the saved
 * position in ms (0 when it starts from the beginning).
 */
data class ContinueItem(
    val kind: ContinueKind,
    val title: String,
    val action: ContinueAction,
    val movieId: Long = 0L,
    val seriesId: Long = 0L,
    val episodeId: Long = 0L,
    val channelId: Long = 0L,
    val positionMs: Long = 0L,
) {
    /** The saved position in ms (HomeContinueLaunch's spelling of [positionMs]). */
    val position: Long get() = positionMs
}
