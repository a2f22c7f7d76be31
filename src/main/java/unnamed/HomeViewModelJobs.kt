package unnamed

import android.util.Log
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.yield
import kotlin.coroutines.Continuation
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.nav.MainSection

// The coroutine bodies of HomeViewModel (its startup jobs, the flows of the active profile, the
// refresh) and the calls it makes on its collaborators. Each class keeps the (kind, completion,
// owner) form of its call site; the completion is always null there.

/** The database of the app, from the application context that the view model's guide source holds. */
internal fun HomeViewModel.database(): OwnTVDatabase = OwnTVDatabase.create(guideSource.context)

/**
 * The startup jobs of HomeViewModel, one per [kind]: 0 syncs the active profile, 1 runs the
 * app-start auto-refresh and the one-time empty-guide refill, 2 starts the first forced refresh once setup is complete, 3 asks
 * for a (throttled) refresh whenever the network comes back, 4 returns to Home when the active
 * profile changes, 5 syncs each newly activated profile.
 */
class HomeStartupJob(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val owner: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val home = owner
        // The jobs are launched from the view model's first init block, on the main thread at
        // once: each first lets the constructor finish, as it reads properties declared later.
        yield()
        when (kind) {
            0 -> runCatching { home.syncActiveProfile() }.onFailure { Log.w(TAG, "profile sync failed", it) }
            // The app-start auto-refresh: queues the playlists and guide sources that are due (or
            // refresh at each start), then runs the one-time empty-guide refill.
            1 -> {
                runCatching { home.autoRefresh(true) }.onFailure { Log.w(TAG, "auto-refresh failed", it) }
                // autoRefresh skips the refill while no profile is active.
                if (home.currentProfileId() == null) home.refillEmptyEpg()
            }
            2 -> {
                home.settings.setupComplete.first { it }
                home.requestRefresh(true)
            }
            3 -> {
                var wasOnline = true
                home.networkStatus.collect { online ->
                    if (online && !wasOnline) home.requestRefresh(false)
                    wasOnline = online
                }
            }
            4 -> home.settings.activeProfileId.drop(1).collect {
                home.mutableSelectedSection.value = MainSection.HOME
            }
            else -> home.settings.activeProfileId.drop(1).collect { id ->
                runCatching { home.scheduler.syncProfile(id) }.onFailure { Log.w(TAG, "profile sync failed", it) }
            }
        }
    }

    private companion object {
        const val TAG = "OwnTVHome"
    }
}

/**
 * The flows that HomeViewModel derives from the active profile's id (flatMapLatest), by [kind]:
 * 0 the number of the profile's favourites, 1 the profile's name, 2 the profile's recently
 * watched channels (newest first), 3 what the profile's sources hold ([HomeContent]), 5 the
 * profile's avatar number; 4 takes the
 * refresh trigger of [RefreshTriggerCombiner] instead and, while it allows, refreshes at the
 * set interval, emitting the time of each refresh (null when auto-refresh is off or offline).
 */
class ProfileScopedFlow(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val owner: HomeViewModel,
) : suspend (Any?) -> Flow<Any?> {
    override suspend fun invoke(value: Any?): Flow<Any?> {
        val home = owner
        if (kind == 4) {
            val trigger = value as? RefreshTrigger
            if (trigger == null || !trigger.online || !trigger.autoRefresh) return flowOf(null)
            return flow {
                while (true) {
                    val minutes = home.refreshInterval.value.coerceAtLeast(1)
                    delay(minutes * 60_000L)
                    home.requestRefresh(false)
                    // Queues the playlists and guide sources whose refresh interval has passed.
                    runCatching { home.autoRefresh(false) }
                        .onFailure { if (it is kotlinx.coroutines.CancellationException) throw it else Log.w("OwnTVHome", "auto-refresh failed", it) }
                    emit(System.currentTimeMillis())
                }
            }
        }
        val profileId = value as Long
        val database = home.database()
        return when (kind) {
            0 -> createFlow(database, false, arrayOf("favorites")) { connection ->
                connection.prepare("SELECT COUNT(*) FROM favorites WHERE profileId = ?").use { st ->
                    st.bindLong(1, profileId)
                    if (st.step()) st.getLong(0).toInt() else 0
                }
            }
            // The profile's avatar number (HomeViewModel.activeProfileAvatar).
            5 -> createFlow(database, false, arrayOf("profiles")) { connection ->
                connection.prepare("SELECT avatarId FROM profiles WHERE id = ?").use { st ->
                    st.bindLong(1, profileId)
                    if (st.step()) st.getLong(0).toInt() else 0
                }
            }
            1 -> createFlow(database, false, arrayOf("profiles")) { connection ->
                connection.prepare("SELECT name FROM profiles WHERE id = ?").use { st ->
                    st.bindLong(1, profileId)
                    if (st.step()) st.getText(0) else ""
                }
            }
            2 -> createFlow(database, false, arrayOf("channels", "watch_history", "profile_sources")) { connection ->
                connection.prepare(
                    "SELECT c.* FROM channels c INNER JOIN watch_history h ON h.itemId = c.id AND h.mediaType = 'LIVE' " +
                        "WHERE h.profileId = ? AND c.sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?) " +
                        "ORDER BY h.watchedAt DESC LIMIT 50"
                ).use { st ->
                    st.bindLong(1, profileId)
                    st.bindLong(2, profileId)
                    val out = ArrayList<CacheRequest>()
                    while (st.step()) out.add(ContentRows.channel(st))
                    out
                }
            }
            else -> createFlow(database, false, arrayOf("channels", "movies", "series", "profile_sources")) { connection ->
                fun count(table: String): Int =
                    connection.prepare("SELECT COUNT(*) FROM $table WHERE sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?)").use { st ->
                        st.bindLong(1, profileId)
                        if (st.step()) st.getLong(0).toInt() else 0
                    }
                HomeContent(count("channels"), count("movies"), count("series"))
            }
        }
    }
}

/**
 * HomeViewModel.lastChannel: the channel of the last channel id among the profile's recently
 * watched channels, or null (no last channel, or not one of the profile's).
 */
class LastChannelMatcher(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(channels: Any?, lastChannelId: Any?): Any? {
        val id = lastChannelId as? Long ?: return null
        if (id < 0L) return null
        return (channels as? List<*>)?.firstOrNull { (it as? CacheRequest)?.id == id }
    }
}

/** Whether the app may refresh by itself: online, auto-refresh on, and the Wi-Fi-only setting. */
data class RefreshTrigger(val online: Boolean, val autoRefresh: Boolean, val wifiOnly: Boolean)

/** Combines the network state and the two auto-refresh settings into a [RefreshTrigger]. */
class RefreshTriggerCombiner(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(online: Any?, autoRefresh: Any?, wifiOnly: Any?): Any? =
        RefreshTrigger(online == true, autoRefresh == true, wifiOnly == true)
}

/**
 * HomeViewModel.activeProfileInfo: the active profile's row (ProfileEntity) for each id that
 * [ids] emits, or null when no profile has that id.
 */
class ProfileDerivedFlow(private val ids: Flow<Long>, @Suppress("UNUSED_PARAMETER") kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        ids.collect { id ->
            val database = OwnTVDatabase.getInstance()
            collector.emit(if (id < 0L) null else database.profileDao().getById(id))
        }
    }
}

/** Keeps the selected section among the browse sections: a section that goes away returns to Home. */
class BrowseSectionsObserver(
    private val owner: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(sections: Any?) {
        val available = sections as? Set<*> ?: return
        if (owner.mutableSelectedSection.value !in available) {
            owner.mutableSelectedSection.value = MainSection.HOME
        }
    }
}

/** One refresh of HomeViewModel.requestRefresh: the guide entries of the channels (SyncUseCase.syncAll). */
class RefreshJob(
    private val owner: HomeViewModel,
    private val force: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.i("OwnTVHome", "refresh force=$force")
        runCatching { owner.playlistRepository.syncAll() }
            .onFailure { Log.w("OwnTVHome", "refresh failed", it) }
    }
}

/**
 * Syncs a profile's links to its sources: links to sources that no longer exist are removed
 * (HomeViewModel.syncActiveProfile; the profile DAO is bound as Scheduler).
 */
suspend fun Scheduler.syncProfile(profileId: Long) {
    val dao = this as? tv.own.owntv.core.database.ProfileDaoImpl ?: return
    performSuspending(dao.db, false, true) { connection ->
        connection.prepare("DELETE FROM profile_sources WHERE profileId = ? AND sourceId NOT IN (SELECT id FROM sources)").use { st ->
            st.bindLong(1, profileId)
            st.step()
        }
    }
}

/** HomeViewModel.setAvatar's write: the first commit's DbUpdateTask kind 0 (profiles.avatarId). */
internal suspend fun HomeViewModel.updateAvatar(profileId: Long, avatar: Int) {
    performSuspending(database(), false, true) { connection ->
        DbUpdateTask(profileId, avatar, 0).invoke(connection)
    }
}
