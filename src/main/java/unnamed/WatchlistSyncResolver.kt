/*
 * Maps a download to a profile key and item key for watchlist syncing. It reads the keys from a
 * local proxy URL when the download has one. Otherwise it looks them up through the item's source.
 * Stored "profile:" preferences tie each profile key to a local profile id.
 */
package unnamed

import android.content.SharedPreferences

import java.net.URI
import java.util.UUID

import org.koin.core.context.GlobalContext
import tv.own.owntv.OwnTVApp
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType

class WatchlistSyncResolver(
    app: OwnTVApp,
    apiClient: NativeSession,
) {
    val prefs: SharedPreferences = app.getSharedPreferences(
        "madar_watchlist_sync",
        android.content.Context.MODE_PRIVATE,
    )
    val store = apiClient

    /**
     * Returns null when the URL does not parse or the item is not eligible, but throws
     * IllegalArgumentException when the keys are malformed or belong to another profile.
     */
    suspend fun resolveSyncLink(x: DownloadState): Pair<String, String>? {
        val uri = runCatching { URI(x.url) }.getOrNull() ?: return null
        // Links served by the local proxy carry the profile key and item key in the path.
        if (uri.host == "127.0.0.1" && uri.port == 18766) {
            // For example, "/movie/A/B/C.m3u8" splits into [movie, A, B, C.m3u8], and the last
            // segment yields "C".
            val segment = uri.path.trim('/').split('/')
            if (segment.size != 4 || segment[0] !in listOf("movie", "series")) return null
            val hashedProfileId = segment[3].substringBefore('.')
            require(
                runCatching {
                    UUID.fromString(hashedProfileId)
                    UUID.fromString(segment[1])
                }.isSuccess,
            )
            // A missing preference reads as -1, so the check fails unless a matching profile id
            // has been stored.
            require(prefs.getLong("profile:${segment[1]}", -1) == x.profileId)
            return Pair(segment[1], hashedProfileId)
        }

        val database = GlobalContext.get().get<OwnTVDatabase>()
        // For an episode, the source comes from its parent series and the remote id from the
        // episode itself; any type other than movie or episode returns null.
        val remote = when (x.type) {
            MediaType.MOVIE -> database.movieDao().findById(x.itemId)?.let { Pair(it.sourceId, it.remoteId) }
            MediaType.EPISODE -> database.seriesDao().findEpisode(x.itemId)?.let { episode ->
                database.seriesDao().findSeries(episode.seriesId)?.let { Pair(it.sourceId, episode.remoteId) }
            }
            else -> null
        } ?: return null

        val source = database.sourceDao().getAll().firstOrNull { it.id == remote.first } ?: return null
        val profileKey = source.profileKey
        // Only sources served from a loopback URL with a UUID profile key qualify; any other
        // source returns null.
        if (profileKey != null &&
            source.url.startsWith("http://127.0.0.1:") &&
            runCatching { UUID.fromString(profileKey) }.isSuccess
        ) {
            require(prefs.getLong("profile:$profileKey", -1) == x.profileId)
            val remoteId = requireNotNull(remote.second)
            require(runCatching { UUID.fromString(remoteId) }.isSuccess)
            return Pair(profileKey, remoteId)
        }
        return null
    }
}
