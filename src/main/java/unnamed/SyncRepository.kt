/*
 * Implements several independent jobs on top of four untyped shared fields, whose contents depend
 * on the constructor and setters used: a data source factory, a weighted candidate picker with
 * expiry blocklists, a touch passthrough state machine, a fling velocity calculation, watchlist
 * and playback progress sync for a remote profile, and a bitmap subtitle parser. Each method casts
 * the fields to the types its own job needs, so a method only works on an instance set up for that
 * job. The sync path runs syncWatchlist under a mutex, which pushes queued local changes, pulls
 * remote state, merges it and then calls syncProfileProgress to do the same for progress. Pending
 * work is written to SharedPreferences after each step, so an interrupted sync resumes from the
 * queue. The pointer path moves dispatchState between Unknown, Dispatching and NotDispatching
 * through onPointerEvent, dispatchChanges, endDispatch and cancelPointerInput.
 */
package unnamed

import tv.own.owntv.core.settings.SettingsRepository
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Pair
import android.view.MotionEvent
import org.json.JSONException
import org.json.JSONObject
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.time.Instant
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Random
import java.util.UUID
import java.util.zip.Inflater
import kotlin.jvm.internal.Ref

class SyncRepository : SourceFactory, CueParser {

    // The fields are shared by the different roles of this class; what they hold depends on the constructor used.
    @JvmField
    var prefs: Any? = null
    @JvmField
    var cache: Any? = null
    /**
     * Holds the Random for candidate picking, the PointerState, the SyncMutex, the listener Uri or
     * the lazily created Inflater, depending on the job.
     */
    @JvmField
    var scratch: Any? = null
    /**
     * Holds the HttpClient, the priority blocklist, the DispatchState, the SourceSyncer or the
     * inflate output ByteReader, depending on the job.
     */
    @JvmField
    var dispatchState: Any? = null

    /**
     * Sets up the source factory job: createSource reads the client from dispatchState and the
     * ExpiringCache from cache.
     */
    constructor(client: HttpClient?) {
        this.dispatchState = client
        this.cache = ExpiringCache(29)
    }

    constructor(channel: Channel?, first: Part?, second: Part?, third: Part?) {
        this.cache = if (channel != null) ItemList.copyOf(channel) else Channel.EMPTY
        this.dispatchState = first
        this.prefs = second
        this.scratch = third
    }

    /**
     * Mode 10 prepares the subtitle parser buffers and cue builder. Any other mode prepares the
     * candidate picker: a selection memo, two empty expiry maps and a Random.
     */
    constructor(mode: Int) {
        when (mode) {
            10 -> {
                this.cache = ByteReader()
                this.dispatchState = ByteReader()
                this.prefs = BitmapCueBuilder()
            }
            else -> {
                val random = Random()
                this.prefs = HashMap<List<Pair<String, Int>>, Candidate>()
                this.scratch = random
                this.cache = HashMap<String, Long>()
                this.dispatchState = HashMap<Int, Long>()
            }
        }
    }

    /**
     * Leaves every field null, so each job's fields must be filled through the setters before use.
     */
    constructor()

    override fun getCueReplacementBehavior(): Int {
        return 2
    }

    /**
     * Returns the candidates that are blocked neither by their serviceLocation nor by their
     * priority. Entries whose expiry time is at or before the current elapsedRealtime are purged
     * first, so they no longer block.
     */
    fun filterUnblockedCandidates(candidates: List<Candidate>): ArrayList<Candidate> {
        val now = SystemClock.elapsedRealtime()

        // Expiry times keyed by serviceLocation; they are compared against elapsedRealtime, so
        // they must use that same clock.
        val movieExpirations = cache as HashMap<String, Long>
        removeExpiredEntries(now, movieExpirations)

        // Expiry times keyed by priority; a single entry blocks every candidate that shares that
        // priority.
        val seriesExpirations = dispatchState as HashMap<Int, Long>
        removeExpiredEntries(now, seriesExpirations)

        val result = ArrayList<Candidate>()
        for (candidate in candidates) {
            if (!movieExpirations.containsKey(candidate.serviceLocation) &&
                !seriesExpirations.containsKey(candidate.priority)
            ) {
                result.add(candidate)
            }
        }
        return result
    }

    /**
     * Stores the long under "profile:<id>". syncWatchlist later reads it back and compares it with
     * the local profile id. Throws IllegalArgumentException if the id does not parse as a UUID or
     * the value is negative.
     */
    fun saveProfileTimestamp(timestamp: Long, profileId: String) {
        val isValidUuid = runCatching { UUID.fromString(profileId) }.isSuccess
        require(isValidUuid && timestamp >= 0L)
        val prefs = this.prefs as SharedPreferences
        // commit() writes synchronously, so the value is on disk before syncWatchlist goes on to
        // read it.
        prefs.edit().putLong("profile:$profileId", timestamp).commit()
    }

    /**
     * Forwards an event to the passthrough dispatcher. If any change is already consumed, it ends
     * dispatching instead. When cancel is true and the state is Dispatching afterwards, it
     * consumes every change.
     */
    fun dispatchChanges(event: PointerEvent, cancel: Boolean) {
        val state = scratch as PointerState
        val changes = event.changes
        val size = changes.size
        var i = 0
        // A single consumed change is enough to give up, and endDispatch then moves the state to
        // NotDispatching.
        while (i < size) {
            if (changes.get(i).isConsumed()) {
                endDispatch(event)
                return
            }
            i++
        }
        // Requires setLayoutCoordinates to have been called first; otherwise it throws
        // IllegalStateException.
        val coords = cache as LayoutCoordinates? ?: error("layoutCoordinates not set")
        val bounds = coords.bounds(0L)
        Bounds.dispatchTouchPassthrough(event, bounds, DispatchCallback(18, this, state), false)
        // The check runs after the passthrough call, so it sees any state change made during that
        // call.
        if (this.dispatchState == DispatchState.Dispatching) {
            if (cancel) {
                var j = 0
                while (j < size) {
                    changes.get(j).consume()
                    j++
                }
            }
            // Movement consumption is suppressed on the underlying event only while this gesture
            // was not already passing through.
            val originalEvent = event.motionEventHolder
            originalEvent?.suppressMovementConsumption = !state.previouslyDispatching
        }
    }

    /**
     * Fills a reusable vector with one fling velocity per index of lastPressed. The vector is
     * created once from currentPressed.newInstance() and then kept in prefs. It sizes the loop,
     * but the values come only from lastPressed and the fling calculator.
     */
    fun calculateVelocity(timestamp: Long, currentPressed: PointerVelocity, lastPressed: PointerVelocity): PointerVelocity {
        var acc = this.prefs as PointerVelocity?
        if (acc == null) {
            acc = currentPressed.newInstance()
            this.prefs = acc
        }
        val size = acc.size()
        var i = 0
        while (i < size) {
            val velocityVector = this.prefs as PointerVelocity?
                ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
            val velocityTracker = this.cache as ColorHolder
            val initialVelocity = lastPressed.get(i)
            // dt is timestamp divided by 1,000,000. It is the same for every index and is compared
            // against the fling duration as a fraction.
            val dt = timestamp / 1000000L
            val info = (velocityTracker.flingCalculator as FlingCalculator).flingInfo(initialVelocity)
            val duration = info.duration
            // The spline is sampled at dt/duration. A zero-length fling samples at 1.0, which
            // avoids a division by zero.
            val factor = FlingSpline.deceleration(if (duration > 0L) dt.toFloat() / duration else 1.0f).velocityCoefficient
            val sign = Math.signum(info.initialVelocity)
            // For example, distance 500, duration 250 and coefficient 0.5 give 0.5 × 500 / 250 ×
            // 1000 = 1000, with the sign of the initial velocity. A non-positive duration yields
            // 0.
            val velocity = if (duration > 0L) sign * factor * info.distance / duration * 1000.0f else 0.0f
            velocityVector.set(velocity, i)
            i++
        }
        val final = this.prefs as PointerVelocity?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        return final
    }

    /**
     * Does something only while Dispatching. It sends a synthetic ACTION_CANCEL (action 3) event
     * to the touch handler, then clears the gesture state so the next gesture starts from Unknown.
     */
    fun cancelPointerInput() {
        val state = scratch as PointerState
        if (this.dispatchState == DispatchState.Dispatching) {
            val now = SystemClock.uptimeMillis()
            // The obtained event is pooled by MotionEvent, so it must be recycled after the
            // handler returns, as the next lines do.
            val cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0)
            cancelEvent.source = 0
            (state.onTouchEvent() as TouchHandler).handle(cancelEvent)
            cancelEvent.recycle()
            this.dispatchState = DispatchState.Unknown
            state.previouslyDispatching = false
            this.prefs = null
        }
    }

    /**
     * Called once per pointer pass. In the Initial pass it records and dispatches the event. In
     * the Main pass it consumes the moves of an event that is already passing through. In the
     * Final pass it dispatches events the Initial pass skipped, and resets the state when all
     * pointers go up.
     */
    fun onPointerEvent(event: PointerEvent, pass: Phase) {
        val state = scratch as PointerState
        val changes = event.changes
        // True when no change in this event is a press or a release, so the event holds only
        // moves.
        val noDownOrUp = changes.none { Bounds.changedToDown(it) || Bounds.changedToUp(it) }
        val unconsumedMove = noDownOrUp && changes.none { it.isConsumed() }
        // This works out to: previously dispatching, or any press or release, or no consumed
        // change at all. Only a move-only event with some change consumed by others is skipped.
        val shouldDispatch = state.previouslyDispatching ||
            changes.any { Bounds.changedToDown(it) || Bounds.changedToUp(it) } ||
            unconsumedMove

        val currentState = dispatchState
        // Once endDispatch has set NotDispatching, the rest of the gesture is not forwarded until
        // a Final pass with all pointers up resets the state to Unknown.
        if (currentState != DispatchState.NotDispatching) {
            // Recording the event in prefs lets the Main and Final passes recognise it by
            // identity. Presses, releases and continuing passthrough ask dispatchChanges to
            // consume.
            if (pass == Phase.Initial && shouldDispatch) {
                this.prefs = event
                dispatchChanges(event, !noDownOrUp || state.previouslyDispatching)
            }
            if (pass == Phase.Main && noDownOrUp && event === this.prefs && state.previouslyDispatching) {
                for (change in changes) {
                    change.consume()
                }
            }
            // An event skipped in the Initial pass gets a second chance here, and its changes are
            // consumed if it ends up dispatching.
            if (pass == Phase.Final && !shouldDispatch && event !== this.prefs) {
                dispatchChanges(event, true)
            }
        }

        if (pass == Phase.Final) {
            // When every pointer goes up, the gesture ends: the state returns to Unknown and prefs
            // is cleared. Because of that, the identity check below then returns early.
            if (changes.all { Bounds.changedToUp(it) }) {
                this.dispatchState = DispatchState.Unknown
                state.previouslyDispatching = false
                this.prefs = null
            }
            if (event !== this.prefs || !noDownOrUp) {
                return
            }
            // Someone else consumed part of a move that was not yet passing through, so
            // passthrough is ended. Otherwise all changes of the recorded move are consumed.
            if (changes.any { it.isConsumed() } && !state.previouslyDispatching) {
                endDispatch(event)
                return
            }
            for (change in changes) {
                change.consume()
            }
        }
    }

    /**
     * Builds a SourceImpl from the HttpClient, the string set through setProfileId and the
     * ExpiringCache. If setTarget supplied a Uri, it is attached as a listener.
     */
    override fun createSource(): DataSource {
        val client = dispatchState as HttpClient?
        val url = prefs as String?
        val cache = this.cache as ExpiringCache?
        val source: BaseSource = SourceImpl(client, url, cache)
        val uri = scratch as Uri?
        if (uri != null) {
            source.addListener(uri)
        }
        return source
    }

    /**
     * Picks one candidate from the highest-ranked group of unblocked candidates, where a group is
     * the leading run with the same priority after sorting. The choice is weighted by weight and
     * memoised per group composition, so the same group always yields the same pick.
     */
    fun pickWeightedCandidate(candidates: List<Candidate>): Candidate? {
        val selectionMap = prefs as HashMap<List<Pair<String, Int>>, Candidate>
        val filtered = filterUnblockedCandidates(candidates)

        // With zero or one candidate left there is nothing to weigh. The result comes from
        // RecognizersKt.firstOrDefault with a null default.
        if (filtered.size < 2) {
            return RecognizersKt.firstOrDefault(filtered, null) as Candidate?
        }

        Collections.sort(filtered, CandidateComparator(2))

        // The memo key is the ordered list of (serviceLocation, weight) pairs in the leading
        // group. Any change in membership, order or weight gives a new key and a fresh random
        // pick.
        val key = ArrayList<Pair<String, Int>>()
        val targetGroup = filtered.get(0).priority
        var index = 0
        while (index < filtered.size) {
            val current = filtered.get(index)
            if (targetGroup == current.priority) {
                key.add(Pair(current.serviceLocation, current.weight))
                index++
            } else {
                // A leading group of exactly one is returned directly and never memoised. Since at
                // least two candidates remain here, a group of one is always followed by a
                // different priority.
                if (key.size == 1) return filtered.get(0)
                break
            }
        }

        return selectionMap[key] ?: run {
            val subList = filtered.subList(0, key.size)
            var totalWeight = 0
            index = 0
            while (index < subList.size) {
                totalWeight += subList.get(index).weight
                index++
            }
            val random = scratch as Random
            // Random.nextInt throws IllegalArgumentException unless totalWeight is positive. For
            // weights 1 and 3, the total is 4: a value of 0 picks the first candidate, and 1 to 3
            // pick the second.
            val randomValue = random.nextInt(totalWeight)
            var cumulativeWeight = 0
            var selected: Candidate? = null

            for (i in subList.indices) {
                val sub = subList[i]
                cumulativeWeight += sub.weight
                if (randomValue < cumulativeWeight) {
                    selected = sub
                    break
                }
            }
            if (selected == null) {
                selected = RecognizersKt.last(subList) as Candidate
            }
            // Storing the pick makes later calls with the same group return it without drawing
            // again.
            selectionMap[key] = selected
            selected
        }
    }

    /**
     * Replaces the cache properties with the given map and drops the snapshot. This happens under
     * the cache's own monitor, so any code synchronising on the cache never sees a half-replaced
     * map.
     */
    fun replaceCache(newCache: LinkedHashMap<String, String>) {
        val cache = this.cache as ExpiringCache
        synchronized(cache) {
            cache.snapshot = null
            (cache.properties as HashMap<String, String>).clear()
            (cache.properties as HashMap<String, String>).putAll(newCache)
        }
    }

    /**
     * Required before dispatchChanges or endDispatch are used while Dispatching; they throw if
     * this is still null.
     */
    fun setLayoutCoordinates(coords: LayoutCoordinates?) {
        this.cache = coords
    }

    fun setTarget(uri: Uri?) {
        this.scratch = uri
    }

    /**
     * The value stored here is what createSource passes to SourceImpl as its second argument.
     */
    fun setProfileId(id: String?) {
        this.prefs = id
    }

    /**
     * While Dispatching, sends a final passthrough with a cancel callback so the receiver stops
     * tracking the gesture. In every case it leaves the state at NotDispatching.
     */
    fun endDispatch(event: PointerEvent) {
        if (this.dispatchState == DispatchState.Dispatching) {
            val coords = this.cache as LayoutCoordinates? ?: error("layoutCoordinates not set")
            val bounds = coords.bounds(0L)
            val state = scratch as PointerState
            Bounds.dispatchTouchPassthrough(event, bounds, CancelCallback(19, state), true)
        }
        this.dispatchState = DispatchState.NotDispatching
    }

    /**
     * Two-way watchlist sync for the remote profile the ApiClient is logged into. Everything runs
     * under the mutex, and the finally block unlocks on every early return or exception. Local
     * changes since the last snapshot go into an outbox that is pushed item by item. After that
     * the remote list is merged in a database transaction, and progress sync follows.
     */
    suspend fun syncWatchlist() {
        val prefs = this.prefs as SharedPreferences
        val lock = scratch as SyncMutex
        lock.lock()
        try {
            val liveClient = this.cache as ApiClient
            val profileId = liveClient.profileId
            // Not logged in, or no remote profile selected: nothing to sync.
            if (profileId == null || liveClient.authToken == null) return
            val koin = SyncRepositoryKt.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val koinCore = koin.koin as KoinCore
            val db = (koinCore.registry as KoinRegistry).get(OwnTVDatabase::class) as OwnTVDatabase
            val settings = ((koinCore.registry as KoinRegistry).get(SettingsRepository::class) as SettingsRepository).activeProfileId
            // The local profile is the first value emitted by the settings flow for the active
            // profile id.
            val localProfileId = (Flows.first(settings) as Number).toLong()

            // Only the local proxy source that belongs to this profile is synced
            val source = db.sourceDao().getAll().firstOrNull {
                it.remoteProfileId == profileId && it.url.startsWith("http://127.0.0.1:")
            } ?: return

            // The first sync binds the remote profile to the current local profile, but only if
            // this source is linked to that local profile. Later syncs from another local profile
            // stop at the next check.
            if (!prefs.contains("profile:$profileId")) {
                if (!db.sourceDao().getProfileIds(source.id).contains(localProfileId)) return
                saveProfileTimestamp(localProfileId, profileId)
            }
            if (prefs.getLong("profile:$profileId", -1L) != localProfileId) return

            val snapshotKey = "snapshot:$profileId"
            val outboxKey = "outbox:$profileId"
            val favoriteDao = db.favoriteDao() as FavoriteDaoImpl
            val favorites = DbUtil.performSuspending(
                favoriteDao.database, true, false, FavoriteQueryLambda(source.id, favoriteDao, 21)
            ) as Iterable<MediaEntry>

            // The snapshot covers only this local profile's favourites that are not episodes and
            // whose remoteId parses as a UUID.
            val current = favorites
                .filter { it.profileId == localProfileId && it.mediaType != MediaType.EPISODE && isUuid(it.remoteId) }
                .mapNotNull { it.remoteId }
                .toSet()
            val stored = prefs.getStringSet(snapshotKey, null)?.toSet()
            // Outbox entries map item id to true for a PUT or false for a DELETE. Differences
            // found now overwrite older queued entries for the same id.
            val outbox = parseBooleanMap(prefs.getString(outboxKey, null)).toMutableMap()
            for ((key, value) in (Bounds.diffSnapshots(stored, current) as Map<String, Boolean>).entries) {
                outbox[key] = value
            }
            // The outbox and the new snapshot are committed together before any network call. A
            // crash during the push then keeps the pending changes without diffing them again. A
            // failed commit throws IllegalStateException.
            check(prefs.edit().putString(outboxKey, JSONObject(outbox).toString()).putStringSet(snapshotKey, current).commit())

            // Push pending watchlist changes; items the server refuses or no longer knows are dropped
            for ((itemId, add) in outbox.toMap()) {
                // Throws IllegalStateException if the client logged out or switched profile
                // mid-push. Items pushed so far stay removed from the outbox.
                check(isSyncReady(this, profileId))
                try {
                    (this.cache as ApiClient).request("/profiles/$profileId/watchlist/$itemId", if (add) "PUT" else "DELETE")
                } catch (e: HttpStatusException) {
                    // 403 and 404 count as final for that item, so it is dropped rather than
                    // retried. Any other status aborts the sync and leaves it queued.
                    if (!listOf(403, 404).contains(e.statusCode)) throw e
                }
                // The outbox is rewritten after each item, so a later failure never repeats
                // requests that already succeeded.
                outbox.remove(itemId)
                check(prefs.edit().putString(outboxKey, JSONObject(outbox).toString()).commit())
            }

            check(isSyncReady(this, profileId))
            val sync = (this.cache as ApiClient).request("/profiles/$profileId/sync")
            val watchlist = sync.getJSONArray("watchlist")
            val remoteIds = (0 until watchlist.length()).map { watchlist.getJSONObject(it).getString("itemId") }.toSet()
            check(isSyncReady(this, profileId))
            val activeSettings = ((koinCore.registry as KoinRegistry).get(SettingsRepository::class) as SettingsRepository).activeProfileId
            // If the user switched local profile during the network calls, the merge is skipped so
            // remote data cannot land in the wrong profile.
            if ((Flows.first(activeSettings) as Number).toLong() != localProfileId) return

            val mergedSnapshot = Ref.ObjectRef<Set<String>>()
            // The merge block reports the resulting id set through mergedSnapshot. If it leaves
            // that null, the sync ends without saving a snapshot or syncing progress.
            DbTransactions.withTransaction(
                db,
                WatchlistMergeBlock(db, source, current, remoteIds, mergedSnapshot, localProfileId, this, null)
            )
            val merged = mergedSnapshot.element as Set<String>? ?: return
            prefs.edit().putStringSet(snapshotKey, merged).commit()
            (dispatchState as SourceSyncer).syncSource(db, source.id, localProfileId, profileId)

            val sourceId = source.id
            // A second sync fetch is passed on, so progress sync starts from a response taken
            // after the watchlist changes.
            val response = (this.cache as ApiClient).request("/profiles/$profileId/sync")
            syncProfileProgress(db, sourceId, localProfileId, profileId, response)
        } finally {
            lock.unlock(null)
        }
    }

    /**
     * Two-way playback progress sync for one source. It queues and sends deletions for items that
     * disappeared locally, then pages through remote progress, applying resets and newer remote
     * values. Next it uploads local entries newer than both the reset and the last synced time,
     * and finally saves the snapshot. Per-item sync times live under "progress:<profile>:<item>".
     */
    @Throws(UnsupportedEncodingException::class, JSONException::class, HttpStatusException::class)
    suspend fun syncProfileProgress(
        db: OwnTVDatabase,
        sourceId: Long,
        localProfileId: Long,
        profileId: String,
        response: JSONObject
    ) {
        val client = this.cache as ApiClient
        val prefs = this.prefs as SharedPreferences
        // Maps each remoteId to its media type and local row id. Movies are loaded first and
        // episodes second, so an id present in both ends up as an episode.
        val localMap = LinkedHashMap<String, kotlin.Pair<MediaType, Long>>()
        val kinds = listOf("movies" to MediaType.MOVIE, "episodes" to MediaType.EPISODE)
        for ((_, type) in kinds) {
            val table = if (type == MediaType.EPISODE) {
                "SELECT e.id, e.remoteId FROM episodes e JOIN series s ON s.id = e.seriesId WHERE s.sourceId = ?"
            } else {
                "SELECT id, remoteId FROM movies WHERE sourceId = ?"
            }
            val cursor = db.openHelper.writableDatabase.query(table, arrayOf(sourceId))
            cursor.use {
                while (cursor.moveToNext()) {
                    // Column 1 is remoteId and column 0 is the local id, matching the order of the
                    // SELECT lists.
                    val id = cursor.getString(1)
                    localMap[id] = type to cursor.getLong(0)
                }
            }
        }

        val snapshotKey = "progress-snapshot:$profileId"
        val deletionsKey = "progress-deletions:$profileId"
        val entries = db.progressDao().getForSource(sourceId)
        // Last local update time per remoteId for this profile. applyRemoteProgress uses it to
        // tell whether a missing row was deleted locally after a reset.
        val snapshotTimes = entries
            .filter { it.profileId == localProfileId }
            .mapNotNull { entry -> entry.remoteId?.let { it to entry.updatedAt } }
            .toMap()
        val current = entries
            .filter {
                it.profileId == localProfileId &&
                    listOf(MediaType.MOVIE, MediaType.EPISODE).contains(it.mediaType) &&
                    isUuid(it.remoteId)
            }
            .mapNotNull { it.remoteId }
            .toSet()

        // Items that vanished locally since the last snapshot are queued as deletions
        val stored = prefs.getStringSet(snapshotKey, null)
        val deletions = JSONObject(prefs.getString(deletionsKey, null) ?: "{}")
        // Ids in the previous snapshot but absent now were removed locally. An id already queued
        // keeps its first deletion time.
        for (removed in (stored ?: emptySet<String>()) - current) {
            if (!deletions.has(removed)) {
                deletions.put(removed, System.currentTimeMillis())
            }
        }
        // The deletion queue and the new snapshot are committed together, so a removal is never
        // lost between the two writes.
        check(prefs.edit().putString(deletionsKey, deletions.toString()).putStringSet(snapshotKey, current).commit())

        // Measured before the queue drains, so the page fetch below knows whether the given
        // response predates the deletions.
        val hadDeletions = deletions.length() > 0
        for (itemId in deletions.keys().asSequence().toList()) {
            check(client.profileId == profileId)
            try {
                // The queued time is sent as an ISO-8601 instant, which lets the server order the
                // deletion against other clients' updates.
                val body = JSONObject().put("clientUpdatedAt", Instant.ofEpochMilli(deletions.getLong(itemId)).toString())
                (this.cache as ApiClient).request("/profiles/$profileId/progress/$itemId", "DELETE", body)
            } catch (e: HttpStatusException) {
                // A 404 means the server has nothing to delete, which counts as done. Any other
                // error aborts and leaves the rest of the queue.
                if (e.statusCode != 404) throw e
            }
            deletions.remove(itemId)
            check(prefs.edit().putString(deletionsKey, deletions.toString()).commit())
        }

        val resetAt = Ref.LongRef()
        // After sending deletions, the first page is fetched again, because the passed response
        // may still contain the deleted items.
        var page = if (hadDeletions) {
            (this.cache as ApiClient).request("/profiles/$profileId/sync")
        } else {
            response
        }

        // Walk all pages of remote progress, guarding against repeated cursors
        val seenCursors = LinkedHashSet<String>()
        while (true) {
            check(client.profileId == profileId)
            // optString gives an empty string for a missing key and "null" for a JSON null; both
            // are skipped. resetAt keeps the largest reset seen on any page.
            val resetRaw = page.optString("progressResetAt")
            if (resetRaw.length > 0 && resetRaw != "null") {
                resetAt.element = Math.max(resetAt.element, Instant.parse(resetRaw).toEpochMilli())
                // Local progress is cleared only when the reset is newer than the one already
                // applied. Storing it afterwards stops a repeated page from clearing again.
                if (resetAt.element > prefs.getLong("progress-reset:$profileId", 0L)) {
                    val dao = db.progressDao() as ProgressDaoImpl
                    DbUtil.performSuspending(dao.database, false, true, ResetProgressLambda(localProfileId, 4, resetAt.element))
                    prefs.edit().putLong("progress-reset:$profileId", resetAt.element).commit()
                }
            }

            val items = page.getJSONArray("progress")
            val count = items.length()
            for (i in 0 until count) {
                check(client.profileId == profileId)
                val item = items.getJSONObject(i)
                val itemId = item.getString("itemId")
                applyRemoteProgress(
                    localMap, resetAt, db, localProfileId, this, profileId,
                    snapshotTimes, deletions, deletionsKey, itemId, item
                )
            }

            val next = page.optString("nextCursor")
            if (next.length == 0 || next == "null") break
            // LinkedHashSet.add returns false for a cursor seen before, so check throws instead of
            // looping forever on a server that repeats cursors.
            check(seenCursors.add(next))
            page = (this.cache as ApiClient).request(
                "/profiles/$profileId/sync?cursor=${URLEncoder.encode(next, "UTF-8")}"
            )
        }

        // Upload local progress that is newer than both the reset and the last synced value
        for (entry in db.progressDao().getForSource(sourceId)) {
            val itemId = entry.remoteId
            // Uploads only entries changed after both the last reset and the last synced time for
            // that item. With a reset at 5000 and a synced time of 7000, an entry updated at 6000
            // is skipped and one updated at 8000 is sent.
            if (itemId != null &&
                entry.profileId == localProfileId &&
                entry.durationMs > 0L &&
                isUuid(itemId) &&
                listOf(MediaType.MOVIE, MediaType.EPISODE).contains(entry.mediaType) &&
                entry.updatedAt > Math.max(resetAt.element, prefs.getLong("progress:$profileId:$itemId", 0L))
            ) {
                // A profile switch stops the upload with a return, which also skips the final
                // snapshot save below.
                if (client.profileId != profileId) return
                val koin = SyncRepositoryKt.koinApplication ?: error("KoinApplication has not been started")
                val settings = (((koin.koin as KoinCore).registry as KoinRegistry).get(SettingsRepository::class) as SettingsRepository).activeProfileId
                if ((Flows.first(settings) as Number).toLong() != localProfileId) return
                try {
                    // Milliseconds are truncated to whole seconds and clamped. For example, a
                    // position of 5,400,500 ms becomes 5400, and a duration of 100,000,000 ms
                    // becomes 100,000, which is clamped to 86400. The duration is at least 1.
                    val body = JSONObject()
                        .put("positionSec", (entry.positionMs / 1000L).coerceIn(0L, 86400L))
                        .put("durationSec", (entry.durationMs / 1000L).coerceIn(1L, 86400L))
                        .put("clientUpdatedAt", Instant.ofEpochMilli(entry.updatedAt).toString())
                    val result = (this.cache as ApiClient).request("/profiles/$profileId/progress/$itemId", "PUT", body)
                    val remote = result.getJSONObject("progress")
                    applyRemoteProgress(
                        localMap, resetAt, db, localProfileId, this, profileId,
                        snapshotTimes, deletions, deletionsKey, itemId, remote
                    )
                } catch (e: HttpStatusException) {
                    // Items the server refuses or does not know are marked synced at their local
                    // time, so they are not retried until they change again.
                    if (!listOf(403, 404).contains(e.statusCode)) throw e
                    prefs.edit().putLong("progress:$profileId:$itemId", entry.updatedAt).commit()
                }
            }
        }

        // Recomputed after merging and uploading, so rows created from remote data count as
        // present and are not queued as deletions next time.
        val finalSnapshot = db.progressDao().getForSource(sourceId)
            .filter {
                it.profileId == localProfileId &&
                    listOf(MediaType.MOVIE, MediaType.EPISODE).contains(it.mediaType) &&
                    isUuid(it.remoteId)
            }
            .mapNotNull { it.remoteId }
            .toSet()
        prefs.edit().putStringSet(snapshotKey, finalSnapshot).commit()
    }

    /**
     * Decodes a bitmap subtitle payload, zlib-inflated first if needed, into a list of image cues.
     * The payload is a series of sections, each with a type byte and a 16-bit length. The palette,
     * bitmap and plane sections fill the builder, and a 128 section turns the collected state into
     * a cue, then resets it.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: CueConsumer) {
        val builder = prefs as BitmapCueBuilder
        val colors = builder.colors
        val bitmapData = builder.bitmapData
        val inflatedBuffer = dispatchState as ByteReader
        val buffer = cache as ByteReader
        // The reader is wrapped so its limit is offset + length, which means reading stops at the
        // end of this sample and not at the end of the array.
        buffer.wrap(offset + length, data)
        buffer.setPosition(offset)
        // The Inflater is created once and kept in scratch for reuse across calls.
        var inflater = scratch as Inflater?
        if (inflater == null) {
            inflater = Inflater()
            scratch = inflater
        }
        // A leading 0x78 marks a zlib-compressed payload
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 &&
            MediaUtil.maybeInflate(buffer, inflatedBuffer, inflater)
        ) {
            buffer.wrap(inflatedBuffer.limit, inflatedBuffer.data)
        }
        // The builder starts clean, so state from a previous sample never combines with this one.
        builder.planeWidth = 0
        builder.planeHeight = 0
        builder.bitmapX = 0
        builder.bitmapY = 0
        builder.bitmapWidth = 0
        builder.bitmapHeight = 0
        bitmapData.resetToLimit(0)
        builder.colorsSet = false
        val cues = ArrayList<SubtitleCue>()
        // A section header needs 3 bytes: the type plus a 16-bit length.
        while (buffer.bytesLeft() >= 3) {
            val limit = buffer.limit
            val sectionType = buffer.readUnsignedByte()
            val sectionLength = buffer.readUnsignedShort()
            val nextSection = buffer.position + sectionLength
            var cue: SubtitleCue? = null
            // A section claiming more bytes than remain jumps the reader to the limit, which ends
            // the loop without producing a cue.
            if (nextSection > limit) {
                buffer.setPosition(limit)
            } else {
                if (sectionType != 128) {
                    when (sectionType) {
                        // Palette: YCrCb entries converted to ARGB
                        20 -> run section@{
                            // The section must be 2 header bytes plus whole 5-byte entries. For
                            // example, a length of 12 passes because 12 % 5 = 2, and it yields 12
                            // / 5 = 2 entries.
                            if (sectionLength % 5 != 2) return@section
                            buffer.skipBytes(2)
                            Arrays.fill(colors, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val index = buffer.readUnsignedByte()
                                val luma = buffer.readUnsignedByte()
                                val cr = buffer.readUnsignedByte()
                                val cb = buffer.readUnsignedByte()
                                val alpha = buffer.readUnsignedByte()
                                val y = luma.toDouble()
                                val crOffset = (cr - 128).toDouble()
                                val cbOffset = (cb - 128).toDouble()
                                // The colour is converted to RGB with the BT.601 coefficients, and
                                // each channel is clamped to 0–255. For example, Y = 128 with Cr =
                                // Cb = 128 gives zero offsets and a grey of 128, 128, 128.
                                val alphaRedGreen = (alpha shl 24) or
                                    (MediaUtil.constrain((1.402 * crOffset + y).toInt(), 0, 255) shl 16) or
                                    (MediaUtil.constrain((y - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8)
                                colors[index] = MediaUtil.constrain((cbOffset * 1.772 + y).toInt(), 0, 255) or alphaRedGreen
                            }
                            builder.colorsSet = true
                        }
                        // Bitmap data, possibly split over several sections
                        21 -> run section@{
                            // The section must hold 3 skipped bytes plus a flags byte, whose top
                            // bit marks the first fragment of a bitmap.
                            if (sectionLength < 4) return@section
                            buffer.skipBytes(3)
                            val isFirstSection = (0x80 and buffer.readUnsignedByte()) != 0
                            var remaining = sectionLength - 4
                            if (isFirstSection) {
                                // A first fragment adds a 3-byte total length plus 2-byte width
                                // and height, which is 11 header bytes in all. The total length
                                // includes those 4 size bytes, hence the subtraction below.
                                if (remaining < 7) return@section
                                var totalLength = buffer.readUnsignedInt24()
                                if (totalLength < 4) return@section
                                builder.bitmapWidth = buffer.readUnsignedShort()
                                builder.bitmapHeight = buffer.readUnsignedShort()
                                totalLength -= 4
                                bitmapData.resetToLimit(totalLength)
                                remaining = sectionLength - 11
                            }
                            val position = bitmapData.position
                            val dataLimit = bitmapData.limit
                            // Later fragments append at the current position, and anything beyond
                            // the declared total length is ignored. The bitmap is complete once
                            // position reaches limit.
                            if (position < dataLimit && remaining > 0) {
                                val count = Math.min(remaining, dataLimit - position)
                                buffer.readBytes(bitmapData.data, position, count)
                                bitmapData.setPosition(position + count)
                            }
                        }
                        // Plane size and bitmap position
                        22 -> if (sectionLength >= 19) {
                            builder.planeWidth = buffer.readUnsignedShort()
                            builder.planeHeight = buffer.readUnsignedShort()
                            buffer.skipBytes(11)
                            builder.bitmapX = buffer.readUnsignedShort()
                            builder.bitmapY = buffer.readUnsignedShort()
                        }
                        else -> {
                        }
                    }
                    cue = null
                } else {
                    // End of a display set: decode the run-length encoded bitmap
                    if (builder.planeWidth != 0 && builder.planeHeight != 0 &&
                        builder.bitmapWidth != 0 && builder.bitmapHeight != 0 &&
                        bitmapData.limit != 0 && bitmapData.position == bitmapData.limit &&
                        builder.colorsSet &&
                        builder.bitmapWidth.toLong() * builder.bitmapHeight <= Int.MAX_VALUE
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = builder.bitmapWidth * builder.bitmapHeight
                        val pixels = IntArray(pixelCount)
                        var pixel = 0
                        // Run-length decoding: a non-zero byte is one pixel of that palette index,
                        // and a zero byte introduces a control byte.
                        while (pixel < pixelCount) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            val next: Int
                            if (colorIndex != 0) {
                                next = pixel + 1
                                pixels[pixel] = colors[colorIndex]
                            } else {
                                val switchBits = bitmapData.readUnsignedByte()
                                // A zero control byte produces no pixels; both bytes are consumed
                                // and decoding continues at the same pixel.
                                if (switchBits == 0) {
                                    continue
                                }
                                // Bit 0x40 selects a 14-bit run length, whose low 8 bits come from
                                // the next byte. Bit 0x80 means a colour index follows; otherwise
                                // colour 0 is used. For example, 0x00 0xC1 0x2C 0x05 gives a run
                                // of 300 pixels of colors[5].
                                val runLength = if ((switchBits and 0x40) == 0) {
                                    switchBits and 0x3f
                                } else {
                                    ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                }
                                val runColor = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                // Runs are clamped to the end of the bitmap, so an overlong run
                                // cannot write past pixelCount.
                                next = Math.min(runLength + pixel, pixelCount)
                                Arrays.fill(pixels, pixel, next, runColor)
                            }
                            pixel = next
                        }
                        val bitmap = Bitmap.createBitmap(pixels, builder.bitmapWidth, builder.bitmapHeight, Bitmap.Config.ARGB_8888)
                        val bitmapX = builder.bitmapX.toFloat()
                        val planeWidth = builder.planeWidth.toFloat()
                        val bitmapY = builder.bitmapY.toFloat()
                        val planeHeight = builder.planeHeight.toFloat()
                        // Position and size are fractions of the plane. For example, bitmapX 480
                        // on a 1920-wide plane gives a horizontal position of 0.25.
                        val width = builder.bitmapWidth / planeWidth
                        val height = builder.bitmapHeight / planeHeight
                        cue = SubtitleCue(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                            Int.MIN_VALUE, -3.4028235E38f, width, height, false, -16777216, Int.MIN_VALUE, 0.0f, 0
                        )
                    } else {
                        cue = null
                    }
                    // The state is reset after every 128 section, whether or not a cue was
                    // produced, so each display set starts empty.
                    builder.planeWidth = 0
                    builder.planeHeight = 0
                    builder.bitmapX = 0
                    builder.bitmapY = 0
                    builder.bitmapWidth = 0
                    builder.bitmapHeight = 0
                    bitmapData.resetToLimit(0)
                    builder.colorsSet = false
                }
                buffer.setPosition(nextSection)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        output.accept(TimedCueList(-9223372036854775807L, -9223372036854775807L, cues))
    }

    companion object {
        @JvmStatic
        fun <K> removeExpiredEntries(now: Long, map: HashMap<K, Long>) {
            val iterator = map.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().value <= now) {
                    iterator.remove()
                }
            }
        }

        @JvmStatic
        fun isSyncReady(repo: SyncRepository, profileId: String): Boolean {
            val client = repo.cache as ApiClient
            return client.profileId == profileId && client.authToken != null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseBooleanMap(raw: String?): Map<String, Boolean> {
            if (raw == null) return emptyMap()
            val json = JSONObject(raw)
            return json.keys().asSequence().associateWith { json.getBoolean(it) }
        }

        @JvmStatic
        @Throws(JSONException::class)
        suspend fun applyRemoteProgress(
            localIds: Map<String, kotlin.Pair<MediaType, Long>>,
            resetAt: Ref.LongRef,
            db: OwnTVDatabase,
            localProfileId: Long,
            repo: SyncRepository,
            profileId: String,
            snapshotTimes: Map<String, Long>,
            deletions: JSONObject,
            deletionsKey: String,
            itemId: String,
            item: JSONObject
        ) {
            // Applies one remote progress record to the local row it maps to. Remote items with no
            // local movie or episode are ignored.
            val local = localIds[itemId] ?: return
            val mediaType = local.first
            val mediaId = local.second
            val remoteUpdatedAt = Instant.parse(item.getString("clientUpdatedAt")).toEpochMilli()
            // A remote deletion, or a record no newer than the last reset, removes the local row.
            // The later of the two times is then recorded as synced for the item.
            if (item.optBoolean("deleted") || remoteUpdatedAt <= resetAt.element) {
                val dao = db.progressDao() as ProgressDaoImpl
                val deletedAt = Math.max(remoteUpdatedAt, resetAt.element)
                DbUtil.performSuspending(
                    dao.database, false, true,
                    DeleteProgressLambda(localProfileId, dao, mediaType, mediaId, deletedAt, 1)
                )
                (repo.prefs as SharedPreferences).edit()
                    .putLong("progress:$profileId:$itemId", Math.max(remoteUpdatedAt, resetAt.element)).commit()
                return
            }
            val existing = db.progressDao().find(localProfileId, mediaId, mediaType)
            // If no row exists but the snapshot had a local update newer than the reset, the row
            // was deleted locally. A deletion is queued and nothing is recorded, so the deletion
            // wins over the remote value.
            if (existing == null) {
                // Progress removed locally after the last reset is reported as a deletion instead
                val localUpdatedAt = snapshotTimes[itemId]
                if ((localUpdatedAt ?: 0L) > resetAt.element) {
                    if (!deletions.has(itemId)) {
                        deletions.put(itemId, System.currentTimeMillis())
                    }
                    check((repo.prefs as SharedPreferences).edit().putString(deletionsKey, deletions.toString()).commit())
                    return
                }
            }
            // The newer value wins. For example, a local time of 1000 against a remote time of
            // 2000 is overwritten, while a local time of 3000 is kept and later uploaded because
            // it is newer than the recorded 2000. A new row uses id 0.
            if (existing == null || existing.updatedAt < remoteUpdatedAt) {
                db.progressDao().upsert(
                    ProgressEntity(
                        existing?.id ?: 0L,
                        localProfileId,
                        mediaType,
                        mediaId,
                        item.getLong("positionSec") * 1000L,
                        item.getLong("durationSec") * 1000L,
                        remoteUpdatedAt
                    )
                )
            }
            (repo.prefs as SharedPreferences).edit().putLong("progress:$profileId:$itemId", remoteUpdatedAt).commit()
        }

        @JvmStatic
        fun isUuid(input: String?): Boolean {
            if (input == null) return false
            return try { UUID.fromString(input) != null } catch (e: Throwable) { false }
        }
    }
}
