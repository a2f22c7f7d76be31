/*
 * Lists local profiles and starts movie playback for the current profile. collectLocalProfiles
 * turns loopback-address sources into JSON profile entries, reading the database from Koin and the
 * profile row id from prefs. record checks the parental gate, then sends the movie either to the
 * external player or to the in-app player. For the in-app player it resolves Stalker links, sets
 * the selection and progress target, starts the tracker and saves history. openMovie loads a movie
 * by row id and runs record in the model's viewModelScope.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType

class MoviePlaybackRecorder(
    private val feed: MovieRepositoryImpl,
) {

    suspend fun collectLocalProfiles(bridge: FeedBridge): List<JSONObject> {
        // With no session, no source is read and the list is empty.
        if (bridge.backend.store.session == null) return emptyList()
        val database = GlobalContext.get().get<OwnTVDatabase>()
        val out = database.sourceDao().getAll()
            .filter { source -> source.url.startsWith("http://127.0.0.1:") }
            .mapNotNull { source ->
                val id = source.profileUid ?: return@mapNotNull null
                // An id must be both ready and active in the store, or its source is skipped.
                if (!bridge.backend.store.isReady(id) || !bridge.backend.store.isActive(id)) return@mapNotNull null
                // The prefs key is "profile:" plus the id, falling back to -1 when unset, and a
                // missing profile row drops the source.
                val profileId = bridge.prefs.getLong("profile:$id", -1L)
                val profile = database.profileDao().get(profileId) ?: return@mapNotNull null
                // Only a profile that is linked to this source is exposed.
                if (!database.sourceDao().linkedProfileIds(source.rowId).contains(profileId)) return@mapNotNull null
                JSONObject()
                    .put("id", id)
                    .put("name", profile.name)
                    .put("hasPin", profile.pinHash != null)
                    .put("isKids", profile.isKids)
            }
        // Several sources can share one id, so distinctBy keeps the first entry per id in source
        // order.
        return out.distinctBy { it.getString("id") }
    }

    suspend fun record(scope: CoroutineScope, movie: MovieEntry, startPositionMs: Long) {
        val profileId = feed.currentProfileId()
        // A null profile skips the parental check, and a blocked category returns before anything
        // plays or is recorded.
        if (profileId != null &&
            !ParentalGate.allows(profileId, movie.categoryId, feed.profileDao, feed.lockSettings)
        ) return

        // Movies without a DRM licence go to the external player when it is enabled.
        if (feed.settings.externalPlayerEnabled.first() && movie.drmLicenseUrl == null) {
            Log.d("OwnTVHome", "play movieId=${movie.id} -> external player")
            // With no external URL nothing launches and no history is written.
            val url = feed.externalStreamUrl(movie) ?: return
            val source = feed.sourceDao.findById(movie.sourceId)
            feed.externalPlayer.launch(url, movie.title, userAgent = source?.userAgent, referer = movie.referer)
            // Without a profile the external launch still happens, but no history is saved.
            if (profileId == null) return
            runCatching {
                feed.historyRepository.save(
                    HistoryRecord(
                        profileId = profileId,
                        mediaType = MediaType.MOVIE,
                        mediaId = movie.id,
                        positionMs = 0L,
                    )
                )
            }.onFailure { error ->
                Log.w("OwnTVHome", "external play history record failed movieId=${movie.id} profile=$profileId", error)
            }
            // Returning here keeps the in-app player from also starting.
            return
        }

        val source = feed.sourceDao.findById(movie.sourceId)
        val userAgent = source?.userAgent
        // Non-Stalker sources play the stored streamUrl unchanged.
        val streamUrl = if (!feed.stalkerResolver.isStalker(source)) {
            movie.streamUrl
        } else {
            try {
                feed.stalkerResolver.resolve(source!!, movie.streamUrl)
            } catch (e: Exception) {
                Log.w("OwnTVHome", "stalker resolve failed movieId=${movie.id}", e)
                // A failed resolve abandons playback with only a log line.
                return
            }
        }

        Log.d("OwnTVHome", "play movieId=${movie.id} profile=$profileId startPositionMs=$startPositionMs")
        // The same key goes to the player as historyKey and into the progress target, so both
        // refer to one entry.
        val key = mediaKey(movie.sourceId, "MOVIE", movie.streamKey)
        feed.player.play(
            url = streamUrl,
            title = movie.title,
            subtitle = movie.year?.toString(),
            startPositionMs = startPositionMs,
            userAgent = userAgent,
            referer = movie.referer,
            drmLicenseUrl = movie.drmLicenseUrl,
            historyKey = key,
            // Stalker links expire, so they get a refresher for a new one.
            onStreamExpired = if (feed.stalkerResolver.isStalker(source)) {
                StalkerUrlRefresher(scope, feed, source, movie)
            } else {
                null
            },
        )
        feed.selection.update(null, movie)
        // Without a profile the target is reset to null, so no earlier target stays in place.
        feed.progressTarget = if (profileId != null) MovieProgressTarget(movie, profileId, key) else null
        if (profileId != null) {
            // A failed resume lookup becomes null, and the tracker then starts without an entry
            // id.
            val entryId = runCatching { feed.resumeRepository.findForMovie(movie)?.id }.getOrNull()
            feed.progressTracker.start(profileId, movie, entryId, null)
        }
        if (profileId != null) {
            // History is saved at position 0 once playback starts; a failure is only logged and
            // does not stop playback.
            runCatching {
                feed.historyRepository.save(
                    HistoryRecord(
                        profileId = profileId,
                        mediaType = MediaType.MOVIE,
                        mediaId = movie.id,
                        positionMs = 0L,
                    )
                )
            }.onFailure { error ->
                Log.w("OwnTVHome", "play history record failed movieId=${movie.id} profile=$profileId", error)
            }
        }
    }
}

/**
 * Opens a movie by its row id from [positionMs] (Home's continue row, a party's deep link): the
 * movie model plays it as [MoviePlaybackRecorder] does. False when no such movie exists. (Kept
 * beside its recorder, which the build lets in together with it.)
 */
suspend fun MovieRepositoryImpl.openMovie(movieId: Long, positionMs: Long): Boolean {
    // False comes only from a missing row; record's own early returns, such as a parental block,
    // still give true.
    val movie = dao.findById(movieId) ?: return false
    MoviePlaybackRecorder(this).record(viewModelScope, movie, positionMs)
    return true
}
