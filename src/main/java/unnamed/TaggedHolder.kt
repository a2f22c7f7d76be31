// The Koin lookup below reads the root scope through the scope registry (Koin internal API).
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package unnamed

import org.koin.core.context.GlobalContext
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope

import android.content.Context
import android.content.SharedPreferences
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.text.TextUtils
import android.view.Surface
import android.view.WindowInsetsAnimation
import androidx.media3.extractor.ExtractorInput
import androidx.media3.common.ParserException
import androidx.media3.common.util.Util
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.Instant
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType

/**
 * Holds two values whose meaning depends on [kind].
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolder : a00, hy1, q64, gx6, dt, ui3, u95, kb6, pa5 {
    /**
     * Selects which value types primary and secondary hold. Each constructor sets it. toString, q
     * and y branch on it, while most other methods cast without checking, so calling a method
     * meant for another kind ends in a ClassCastException at the first cast.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Untyped first value; each method casts it to what its kind stores, for example the
     * MediaCodec of kind 21, the cache directory of kind 5 or the api of kind 6.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Untyped second value. The (kind, flag) and (kind, value) constructors leave it null, and
     * clearSecondary and resetController reset it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores the three values as given, with no check that the pair matches what the kind's
     * methods will cast to.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Only kind is set; flag is ignored, and primary and secondary stay null until assigned
     * elsewhere.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Delegates to the kind constructor with 12, which sets secondary to lz5.l(false), then
     * replaces primary with lz5.l(initial), so the result has kind 12.
     */
    constructor(initial: Any?) : this(12) {
        primary = lz5.l(initial)
        lz5.l(initial)
    }

    /**
     * Kind 2: pruneExpired reads the clock's b() as the current time and treats each map value as
     * that entry's expiry time.
     */
    constructor(clock: mu2) {
        kind = 2
        primary = clock
        secondary = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Kind 7: the original client stays in primary and a second client built from client.a() goes
     * into secondary. Each dispatcher limit is written while holding the dispatcher's monitor, and
     * c21.c is invoked after each write with the same arguments.
     */
    constructor(client: y24) {
        kind = 7
        primary = client
        val builder = client.a()
        // Derived client allowing 16 concurrent requests, 4 per host.
        val dispatcher = c21()
        synchronized(dispatcher) {
            dispatcher.a = 16
        }
        c21.c(dispatcher, null, null, null, 7)
        synchronized(dispatcher) {
            dispatcher.b = 4
        }
        c21.c(dispatcher, null, null, null, 7)
        builder.a = dispatcher
        secondary = y24(builder)
    }

    /**
     * Kind 6, used by syncHistory: primary is the api and secondary the preferences file
     * "madar_history_sync" opened with mode 0. The deletion, snapshot, reset and acknowledgement
     * keys of every profile live in this one file.
     */
    constructor(context: Context, api: xa3) {
        kind = 6
        primary = api
        secondary = context.getSharedPreferences("madar_history_sync", 0)
    }

    /**
     * Kind 5, used by cacheFileFor, readCachedPage and writeCachedPage: the directory holds the
     * cache files, and rb3.s is later cast to ActionHandler, whose b() gives the time compared
     * with file modification times.
     */
    constructor(directory: File) {
        kind = 5
        primary = directory
        secondary = rb3.s
    }

    /**
     * Kind 0: the layout is wrapped by lz5.l into the ag4 that currentLayout reads and
     * updateLayout writes, so the layout methods see later updates.
     */
    constructor(owner: sp2, layout: ki3) {
        kind = 0
        primary = owner
        secondary = lz5.l(layout)
    }

    /**
     * Kind and one value; secondary stays null.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        primary = value
    }

    /**
     * Kind 16: the adjuster converts clock readings in f, and the fresh eg4 is the scratch buffer
     * that f fills and D resets.
     */
    constructor(adjuster: nn6) {
        kind = 16
        primary = adjuster
        secondary = eg4()
    }

    /**
     * Kind 21 wraps a codec. The loudness holder is one built by the kind constructor's default
     * branch, whose primary is a HashSet of codecs and whose secondary is a
     * LoudnessCodecController or null. On SDK 35 and above, a codec is added to the set when there
     * is no controller yet or when the controller accepts it. A codec the controller refuses is
     * not tracked, so removeCodec and resetController never see it.
     */
    constructor(codec: MediaCodec, loudness: TaggedHolder?) {
        kind = 21
        primary = codec
        secondary = loudness
        if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
            val controller = loudness.secondary as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                qy2.F((loudness.primary as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    /**
     * Kind 19: splitToList hands this holder and the input to the strategy in secondary; primary
     * is preset to m60.q.
     */
    constructor(strategy: l36) {
        kind = 19
        secondary = strategy
        primary = m60.q
    }

    /**
     * Kind 28: both bounds are converted with si2.c so toString and toBounds can work with the
     * stored si2 values.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 28
        primary = si2.c(bounds.lowerBound)
        secondary = si2.c(bounds.upperBound)
    }

    /**
     * Kind 14: the callback is in primary for a() and the owner is in secondary for m().
     */
    constructor(owner: vc4, callback: mi2) {
        kind = 14
        secondary = owner
        primary = callback
    }

    /**
     * Kind 11: the names array is in primary and the owner in secondary.
     */
    constructor(owner: gv3, names: Array<String>) {
        kind = 11
        secondary = owner
        primary = names
    }

    /**
     * Kind 23: primary is an o30 built over a new 4-byte array that b() refills for each 4-byte
     * program entry of the table it reads.
     */
    constructor(extractor: nu6) {
        kind = 23
        secondary = extractor
        primary = o30(4, ByteArray(4))
    }

    /**
     * Kind 8 builds its own clock and expiry map in the same layout as kind 2. Kind 12 sets
     * secondary to lz5.l(false). Kind 27 creates the buffer and CSS parser that w uses. Every
     * other kind gets an empty HashSet in primary, which is the codec set that the loudness
     * methods expect.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                primary = mu2(10)
                secondary = LinkedHashMap<Any?, Any?>()
            }
            12 -> secondary = lz5.l(false)
            27 -> {
                primary = eg4()
                secondary = z77()
            }
            else -> primary = HashSet<Any?>()
        }
    }

    /**
     * Returns 1 for every kind.
     */
    override fun A(): Int {
        return 1
    }

    override fun B(list: ArrayList<String>) {
        (primary as MediaCodec).subscribeToVendorParameters(list)
    }

    /**
     * The listener is not registered directly but wrapped together with this holder by vi, and
     * MediaCodec delivers the frame-rendered callbacks on the given handler's thread.
     */
    override fun C(listener: nj3, handler: Handler) {
        (primary as MediaCodec).setOnFrameRenderedListener(vi(this, listener, 1), handler)
    }

    /**
     * Hands buffer.L a zero length together with Util.EMPTY_BYTE_ARRAY, the same (length, array)
     * call shape w uses to load subtitle data.
     */
    override fun D() {
        val buffer = secondary as eg4
        val empty = Util.EMPTY_BYTE_ARRAY
        buffer.L(empty.size, empty)
    }

    override fun E(list: ArrayList<String>) {
        (primary as MediaCodec).unsubscribeFromVendorParameters(list)
    }

    /** Returns the cache file for a page, named after hashes of its keys. */
    @Throws(NoSuchAlgorithmException::class)
    fun cacheFileFor(
        primaryKey: String,
        secondaryKey: String,
        optionalKey: String?,
        extraKey: String?,
        pageKey: String?
    ): File {
        // Requires kind 5. The four keys are encoded as a JSON array so that ("ab", "c") and ("a",
        // "bc") give different text and so different hashes. A null optionalKey becomes "", so
        // null and empty give the same file, and a null pageKey likewise hashes like "".
        val directory = primary as File
        val parts = listOf(primaryKey, secondaryKey, optionalKey ?: "", extraKey)
        val key = JSONArray(parts).toString()
        val name = "${sha256Hex(key)}-${sha256Hex(pageKey ?: "")}.json"
        return File(directory, name)
    }

    /**
     * Requires kind 0; the cast fails if secondary is not the ag4 set by the layout constructor.
     */
    fun currentLayout(): ki3 {
        return (secondary as ag4).value as ki3
    }

    /**
     * Unchecked view of primary; it fails unless primary was stored as an ArrayList.
     */
    fun items(): List<*> {
        return primary as ArrayList<*>
    }

    /**
     * Each of the four layout methods reads the current layout at call time, so a value set by
     * updateLayout is seen by the next call, and each passes owner.R.d, owner.m() and the index;
     * they differ only in the ki3 method called (g, a, i or e).
     */
    fun layoutStart(index: Int): Int {
        val layout = currentLayout()
        val owner = primary as sp2
        return layout.g(owner.R.d, owner.m(), index)
    }

    fun layoutTop(index: Int): Int {
        val layout = currentLayout()
        val owner = primary as sp2
        return layout.a(owner.R.d, owner.m(), index)
    }

    fun layoutEnd(index: Int): Int {
        val layout = currentLayout()
        val owner = primary as sp2
        return layout.i(owner.R.d, owner.m(), index)
    }

    fun layoutBottom(index: Int): Int {
        val layout = currentLayout()
        val owner = primary as sp2
        return layout.e(owner.R.d, owner.m(), index)
    }

    /** Drops every entry whose expiry time is not after the clock's current time. */
    fun pruneExpired() {
        // Requires kind 2 or 8. The clock is read once, so all entries are judged against the same
        // instant. With now = 1000, an entry valued 1000 is removed and one valued 1001 is kept.
        val now = ((primary as mu2).b() as Number).toLong()
        // Removal goes through the iterator, since removing from the map inside a for loop over
        // its entries would throw ConcurrentModificationException.
        val iterator = (secondary as LinkedHashMap<Any?, Any?>).entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if ((entry.value as Number).toLong() <= now) {
                iterator.remove()
            }
        }
    }

    /** Reads a cached page, deleting it when it is too big, stale or malformed. */
    @Synchronized
    @Throws(NoSuchAlgorithmException::class)
    fun readCachedPage(
        primaryKey: String,
        secondaryKey: String,
        optionalKey: String?,
        extraKey: String?,
        pageKey: String?
    ): JSONObject? {
        // The file name is computed before anything is read, so a NoSuchAlgorithmException from
        // hashing escapes to the caller instead of being caught below.
        val file = cacheFileFor(primaryKey, secondaryKey, optionalKey, extraKey, pageKey)
        val result = runCatching {
            // The size limit is min(67108864, 4194304) = 4194304 bytes, and the age limit is
            // 86400000 ms (24 hours), measured against the ActionHandler's b(). A 5,000,000-byte
            // file, or one modified 25 hours earlier, is deleted, while a file of exactly 4194304
            // bytes passes. A path that is missing or is not a regular file also reaches delete.
            if (!file.isFile || file.length() > Math.min(67108864L, 4194304L) ||
                ((secondary as ActionHandler).b() as Number).toLong() - file.lastModified() > 86400000L
            ) {
                file.delete()
                // runCatching is inline, so this return leaves readCachedPage itself with null and
                // skips the failure path below.
                return null
            }
            val page = JSONObject(nn1.d0(file, Charsets.UTF_8))
            // The array itself is unused; the call only makes a page without an "items" array
            // throw, so it is deleted like any unreadable page.
            page.getJSONArray("items")
            // getBoolean throws when "hasMore" is missing, so every valid page must state it, and
            // a page with more results must also carry nextAfter.
            if (page.getBoolean("hasMore")) {
                val nextAfter = page.getString("nextAfter")
                // require throws IllegalArgumentException when isBlank holds for nextAfter, which is
                // handled like any other parse failure.
                require(!nextAfter.isBlank())
            }
            page
        }
        // Any throwable from reading or parsing deletes the file, so a corrupt entry is read only
        // once.
        if (result.exceptionOrNull() == null) {
            return result.getOrNull()
        }
        file.delete()
        return null
    }

    /**
     * The controller is told only when the codec was actually tracked; with no controller, only
     * the set changes.
     */
    fun removeCodec(codec: MediaCodec) {
        if ((primary as HashSet<MediaCodec>).remove(codec)) {
            val controller = secondary as LoudnessCodecController?
            controller?.removeMediaCodec(codec)
        }
    }

    /**
     * The old controller is closed and the field cleared before the new one is made, so if ui.a
     * throws, secondary is null rather than a closed controller.
     */
    fun resetController(sessionId: Int) {
        val previous = secondary as LoudnessCodecController?
        if (previous != null) {
            previous.close()
            secondary = null
        }
        val controller = ui.a(sessionId, t83())
        secondary = controller
        // Each tracked codec is offered to the new controller, and those it refuses (addMediaCodec
        // returns false) are dropped, so afterwards the set holds only the codecs this controller
        // accepted.
        val iterator = (primary as HashSet<MediaCodec>).iterator()
        while (iterator.hasNext()) {
            if (!controller.addMediaCodec(iterator.next())) {
                iterator.remove()
            }
        }
    }

    fun clearSecondary() {
        secondary = null
    }

    /**
     * Requires kind 19. The iterator from the strategy's k is consumed to the end into a list that
     * is returned unmodifiable; an input with no parts gives an empty list.
     */
    fun splitToList(sequence: CharSequence): List<String> {
        val iterator = (secondary as l36).k(this, sequence)
        val list = ArrayList<String>()
        while (true) {
            val parts = iterator as k36
            if (!parts.hasNext()) {
                return Collections.unmodifiableList(list)
            }
            list.add(parts.next() as String)
        }
    }

    /**
     * Synchronises the watch history of a profile: pushes local deletions, applies the server's history pages,
     * pushes unacknowledged local changes and stores a snapshot of the synced remote ids.
     */
    @Throws(UnsupportedEncodingException::class, JSONException::class, ya3::class)
    suspend fun syncHistory(database: OwnTVDatabase, sourceId: Long, profileRowId: Long, profileId: String) {
        // Requires kind 6; the SharedPreferences hold all sync state between runs.
        val api = primary as xa3
        val prefs = secondary as SharedPreferences

        // Maps each remote id of this source to its media type and local id.
        val remoteIndex = LinkedHashMap<String, Pair<MediaType, Long>>()
        // Episodes have no sourceId column in this query, so they are matched through their
        // series. Because one map is filled for all tables, a remote id present in two tables
        // keeps the type of the later table, for example EPISODE over MOVIE.
        for ((table, type) in listOf(
            "movies" to MediaType.MOVIE,
            "channels" to MediaType.LIVE,
            "series" to MediaType.SERIES,
            "episodes" to MediaType.EPISODE
        )) {
            val sql = if (type == MediaType.EPISODE) {
                "SELECT e.id,e.remoteId FROM episodes e JOIN series s ON s.id=e.seriesId WHERE s.sourceId=?"
            } else {
                "SELECT id,remoteId FROM $table WHERE sourceId=?"
            }
            // The cursor is closed by use even when reading throws; rows whose remoteId column is
            // null are skipped.
            database.openHelper.M().n(sql, arrayOf(sourceId)).use { cursor ->
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(1)) {
                        remoteIndex[cursor.getString(1)] = type to cursor.getLong(0)
                    }
                }
            }
        }

        val historyRows = (database.historyDao() as m42).a(sourceId) as Iterable<*>
        // Only rows of this profile whose e is a UUID count. For two rows with the same e,
        // associate keeps the k of the later one.
        val localUpdates = historyRows
            .filter { (it as vz6).a == profileRowId && isUuid(it.e) }
            .associate {
                val row = it as vz6
                requireNotNull(row.e) to row.k
            }

        val snapshotKey = "snapshot:$profileId"
        val deletionsKey = "deletions:$profileId"
        // The deletions object maps a remote id to the time in ms when its deletion was recorded;
        // a missing key starts it as {}.
        val deletions = JSONObject(prefs.getString(deletionsKey, null) ?: "{}")
        // Ids of the last snapshot that are gone from local history were deleted locally.
        val emptyIds = emptySet<String>()
        val snapshot = prefs.getStringSet(snapshotKey, emptyIds)
        // The ids in the stored snapshot minus the current local ids are the deleted ones: with
        // snapshot {A, B, C} and local {A, C}, B is recorded with the current time if it still
        // maps to a local item and has no earlier record.
        for (remoteId in (snapshot ?: emptyIds) - localUpdates.keys) {
            if (remoteIndex.containsKey(remoteId) && !deletions.has(remoteId)) {
                deletions.put(remoteId, System.currentTimeMillis())
            }
        }
        // commit writes synchronously and check throws IllegalStateException when it returns
        // false, so pending deletions are persisted before any network call and survive a failure
        // later in the sync.
        check(prefs.edit().putString(deletionsKey, deletions.toString()).commit())

        // The keys are copied to a list first because deletions.remove below changes the object
        // being iterated.
        for (remoteId in deletions.keys().asSequence().toList()) {
            // The api's i must equal profileId before each request; otherwise check throws
            // IllegalStateException and the sync stops.
            check(api.i == profileId)
            try {
                // A 404 is taken as the item already gone and the deletion is dropped like a
                // success. Any other ya3 propagates, and the entry stays for the next run.
                pushHistoryEntry(this, profileId, remoteId, deletions.getLong(remoteId), true)
            } catch (e: ya3) {
                if (e.m != 404) {
                    throw e
                }
            }
            // Each completed deletion is removed and committed at once, so a failure on a later id
            // does not resend the ones already done.
            deletions.remove(remoteId)
            check(prefs.edit().putString(deletionsKey, deletions.toString()).commit())
        }

        // resetAt.l holds the largest resetAt seen across all pages, in epoch milliseconds; it is
        // also passed to applyRemoteEntry and used to filter local pushes.
        val resetAt = sz4()
        var page = api.n("/profiles/$profileId/history/sync") as JSONObject
        val seenCursors = LinkedHashSet<String>()
        val loadedSeries = LinkedHashSet<Long>()
        while (true) {
            check(api.i == profileId)
            // Instant.parse expects ISO-8601 text and throws DateTimeParseException otherwise,
            // which ends the sync.
            resetAt.l = Math.max(resetAt.l, Instant.parse(page.getString("resetAt")).toEpochMilli())
            // The ac3 block runs through v35.Z and is awaited through the continuation before the
            // new reset time is stored, so if it throws, the stored value is unchanged and the
            // next sync runs it again.
            if (resetAt.l > prefs.getLong("reset:$profileId", 0L)) {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    v35.Z(continuation, ac3(database, profileRowId, resetAt, null), database)
                }
                check(prefs.edit().putLong("reset:$profileId", resetAt.l).commit())
            }

            val entries = page.getJSONArray("history")
            val items = (0 until entries.length()).map { entries.getJSONObject(it) }
            // Only non-deleted entries whose itemId has no local mapping are looked up.
            val missingIds = items
                .filter { !it.getBoolean("deleted") && !remoteIndex.containsKey(it.getString("itemId")) }
                .map { it.getString("itemId") }
            // Resolves episodes unknown locally, loading at most four series per sync.
            for (chunk in missingIds.chunked(100)) {
                val body = JSONObject().put("ids", JSONArray(chunk))
                val metadata = api.n("/profiles/$profileId/offline-library/metadata", "POST", body) as JSONObject
                val found = metadata.getJSONArray("items")
                for (i in 0 until found.length()) {
                    val item = found.getJSONObject(i)
                    // Items without a seriesId, or whose series is not in this source, stay
                    // unmapped, and applyRemoteEntry later ignores their entries.
                    if (item.isNull("seriesId")) {
                        continue
                    }
                    val series = (database.seriesDao() as gd5).h(sourceId, item.getString("seriesId")) as hd5?
                        ?: continue
                    val seriesId = series.a
                    // loadedSeries lives outside the page loop, so the cap of four spans all
                    // pages. A fifth distinct series is skipped, but further items of a series
                    // already loaded are still resolved.
                    if (!loadedSeries.contains(seriesId) && loadedSeries.size >= 4) {
                        continue
                    }
                    if (loadedSeries.add(seriesId)) {
                        // The loader comes from Koin's root scope; if Koin is not started,
                        // IllegalStateException ends the sync. d runs once per series per sync
                        // because add returns false for repeats.
                        val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
                        val loader = ((koin.scopeRegistry as ScopeRegistry).rootScope as Scope).get<Any>(nd5::class) as nd5
                        loader.d(series)
                    }
                    // The new mapping is keyed by the item's "id" from the metadata response,
                    // which is what later entries' itemId is looked up against.
                    val episode = (database.seriesDao() as gd5).g(series.a, item.getString("id")) as pi1?
                    if (episode != null) {
                        remoteIndex[item.getString("id")] = MediaType.EPISODE to episode.a
                    }
                }
            }

            // Every entry of the page is applied, including deleted ones and those that are still
            // unmapped, which applyRemoteEntry skips.
            val count = entries.length()
            for (i in 0 until count) {
                applyRemoteEntry(
                    remoteIndex, database, profileRowId, resetAt, localUpdates, deletions, this,
                    deletionsKey, profileId, entries.getJSONObject(i)
                )
            }

            // optString gives "" for a missing key and "null" for a JSON null, so both end paging.
            val cursor = page.optString("nextCursor")
            if (cursor.isEmpty() || cursor == "null") {
                break
            }
            // A cursor seen before makes check throw, which stops a server that repeats cursors
            // from looping forever.
            check(seenCursors.add(cursor))
            page = api.n("/profiles/$profileId/history/sync?cursor=${URLEncoder.encode(cursor, "UTF-8")}") as JSONObject
        }

        // Pushes local changes newer than both the last reset and the last acknowledgement.
        for (row in (database.historyDao() as m42).a(sourceId) as Iterable<*>) {
            val entry = row as vz6
            val remoteId = entry.e
            // A row is pushed when its k is newer than both resetAt.l and the stored ack. With k =
            // 5000, resetAt 3000 and ack 4000 it is pushed; with ack 6000 it is not. Rows with a
            // pending deletion are left to the deletion path.
            if (remoteId != null && entry.a == profileRowId && isUuid(remoteId) &&
                entry.k > Math.max(resetAt.l, prefs.getLong("ack:$profileId:$remoteId", 0L)) &&
                !deletions.has(remoteId)
            ) {
                check(api.i == profileId)
                try {
                    // The entry the server returns is applied locally, so the local row ends up
                    // with the server's stored state.
                    val saved = pushHistoryEntry(this, profileId, remoteId, entry.k, false)
                    applyRemoteEntry(
                        remoteIndex, database, profileRowId, resetAt, localUpdates, deletions, this,
                        deletionsKey, profileId, saved
                    )
                } catch (e: ya3) {
                    // A 403 or 404 records k as acknowledged so the row is not retried until its k
                    // grows; this commit is not checked. Other errors propagate.
                    if (!setOf(403, 404).contains(e.m)) {
                        throw e
                    }
                    prefs.edit().putLong("ack:$profileId:$remoteId", entry.k).commit()
                }
            }
        }

        // The snapshot is rebuilt from the database after all changes, and the next sync compares
        // against it to find local deletions.
        val synced = ((database.historyDao() as m42).a(sourceId) as Iterable<*>)
            .filter { (it as vz6).a == profileRowId && isUuid(it.e) }
            .mapNotNull { (it as vz6).e }
            .toSet()
        check(prefs.edit().putStringSet(snapshotKey, synced).commit())
    }

    /**
     * Rebuilds from the two si2 values stored by the bounds constructor, lower from primary and
     * upper from secondary.
     */
    fun toBounds(): WindowInsetsAnimation.Bounds {
        t2.C()
        return t2.i((primary as si2).d(), (secondary as si2).d())
    }

    /**
     * Kind 14: the callback's D is invoked with Unit.
     */
    override fun a() {
        (primary as mi2).D(Unit)
    }

    /**
     * Delegates to the hy1 held in the l field of the b9 in primary.
     */
    override fun apply(input: Any?): Any? {
        return ((primary as b9).l as hy1).apply(input)
    }

    /**
     * Requires kind 23. Each 4-byte entry is read as a 16-bit program number, 3 skipped bits and a
     * 13-bit value. For program 0 those 13 bits are skipped; otherwise they are a pid.
     */
    override fun b(data: eg4) {
        val extractor = secondary as nu6
        val readers = extractor.h
        val bits = primary as o30
        if (data.A() == 0 && (data.A() and 0x80) != 0) {
            data.O(6)
            // The remaining length divided by four gives the entry count: 12 bytes give 3 entries,
            // and a remainder of 1 to 3 bytes is not read.
            val programCount = data.a() / 4
            for (i in 0 until programCount) {
                data.k(bits.b, 0, 4)
                bits.m(0)
                val programNumber = bits.g(16)
                bits.o(3)
                if (programNumber == 0) {
                    bits.o(13)
                } else {
                    val pid = bits.g(13)
                    // A reader is created only for a pid without one, so a repeated table adds no
                    // duplicates and extractor.n counts each new pid once.
                    if (readers.get(pid) == null) {
                        readers.put(pid, v95(kp6(extractor, pid)))
                        extractor.n++
                    }
                }
            }
            // Unless extractor.a equals 2, the reader at pid 0 is removed once the table has been
            // read.
            if (extractor.a != 2) {
                readers.remove(0)
            }
        }
    }

    fun updateLayout(layout: ki3) {
        (secondary as ag4).value = layout
    }

    /**
     * Does nothing for any kind.
     */
    override fun c(adjuster: nn6, output: zl1, idGenerator: pu6) {
    }

    @Synchronized
    fun updateWakeLock(enabled: Boolean, stayAwake: Boolean) {
        // The wake lock is made lazily on the first enabled call. A missing permission (a result
        // other than 0, the granted value) or a missing PowerManager only logs and returns, and
        // later enabled calls try again.
        if (enabled && (secondary as PowerManager.WakeLock?) == null) {
            val context = primary as Context
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                wj.e1("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                return
            }
            val powerManager = context.getSystemService("power") as PowerManager?
            if (powerManager == null) {
                wj.e1("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
                return
            }
            // Level 1 is PARTIAL_WAKE_LOCK. Without reference counting, a single release undoes
            // any number of acquire calls.
            val lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager")
            secondary = lock
            lock.setReferenceCounted(false)
        }
        // When no lock exists, for instance when the method was never called with enabled true,
        // nothing happens.
        val lock = secondary as PowerManager.WakeLock? ?: return
        // The lock is held only while both flags are true; any other combination releases it.
        if (enabled && stayAwake) {
            lock.acquire()
        } else {
            lock.release()
        }
    }

    /**
     * Queues the buffer from offset 0 and passes info.i as the crypto info argument.
     */
    override fun d(index: Int, info: vl0, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, info.i, presentationTimeUs, flags)
    }

    /** Writes a page to the cache and evicts files until the cache is within its size and age limits. */
    @Synchronized
    fun writeCachedPage(
        primaryKey: String,
        secondaryKey: String,
        optionalKey: String?,
        extraKey: String?,
        pageKey: String?,
        page: JSONObject
    ) {
        // Requires kind 5. Every failure inside runCatching is swallowed, so a write failure only
        // means the page is not cached.
        val directory = primary as File
        runCatching {
            val bytes = page.toString().toByteArray(Charsets.UTF_8)
            // Pages above min(67108864, 4194304) = 4194304 bytes are not cached, matching the
            // limit readCachedPage applies.
            if (bytes.size > Math.min(67108864L, 4194304L)) {
                return
            }
            directory.mkdirs()
            val file = cacheFileFor(primaryKey, secondaryKey, optionalKey, extraKey, pageKey)
            // The bytes are written to a .tmp file in the same directory and then renamed, so
            // readCachedPage does not open a half-written page. If the rename fails, the temp file
            // is deleted.
            val temp = File(directory, file.name + ".tmp")
            FileOutputStream(temp).use { it.write(bytes) }
            if (!temp.renameTo(file)) {
                temp.delete()
            }
            // The modification time is set from the same ActionHandler clock that the age checks
            // read, rather than from the file system's own time.
            file.setLastModified(((secondary as ActionHandler).b() as Number).toLong())
            var total = 0L
            for (cached in directory.listFiles() ?: arrayOf<File>()) {
                total += cached.length()
            }
            // Eviction walks the files in the order given by sb3(0). It stops at the first file
            // when the total is at most 67108864 bytes and that file is at most 86400000 ms old;
            // otherwise it deletes the file and subtracts its length only if the delete succeeded.
            val ordered = (directory.listFiles() ?: arrayOf<File>()).sortedWith(sb3(0) as Comparator<File>)
            // Example: with a total of 70,000,000 bytes, a fresh first file of 5,000,000 bytes is
            // deleted anyway, leaving 65,000,000, and the loop then stops at the next fresh file.
            for (cached in ordered) {
                if (total <= 67108864L &&
                    ((secondary as ActionHandler).b() as Number).toLong() - cached.lastModified() <= 86400000L
                ) {
                    return
                }
                val length = cached.length()
                if (cached.delete()) {
                    total -= length
                }
            }
        }
    }

    /**
     * Queues the input buffer from offset 0 with the given size, time and flags.
     */
    override fun e(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Requires kind 16. It searches at most 20000 bytes from the current position, or fewer when
     * less input remains. The result's second value is -1 when the first timestamp found is
     * already past the target, 0 when a position near the target is found and -2 when every
     * timestamp found is before it.
     */
    override fun f(input: ExtractorInput, targetTimestamp: Long): ct {
        val startPosition = input.getPosition()
        val bytesToSearch = Math.min(20000L, input.getLength() - startPosition).toInt()
        val buffer = secondary as eg4
        buffer.K(bytesToSearch)
        input.y(buffer.a, 0, bytesToSearch)
        var lastPackEnd = -1
        var lastScrPosition = -1
        // -9223372036854775807 marks that no timestamp has been read yet; sw4.c uses the same
        // value when a pack has none.
        var lastScrTimeUs = -9223372036854775807L
        while (buffer.a() >= 4) {
            // 442 is the pack start code.
            if (go1.b(buffer.b, buffer.a) != 442) {
                buffer.O(1)
                continue
            }
            buffer.O(4)
            val scr = sw4.c(buffer)
            if (scr != -9223372036854775807L) {
                val scrTimeUs = (primary as nn6).b(scr)
                // Example with target 5,000,000 µs: a pack at 4,800,000 is stored since 4,900,000
                // does not pass the target. A pack at 4,950,000 returns its position with 0,
                // because adding 100000 passes the target.
                if (scrTimeUs > targetTimestamp) {
                    if (lastScrTimeUs == -9223372036854775807L) {
                        return ct(scrTimeUs, -1, startPosition)
                    }
                    return ct(-9223372036854775807L, 0, startPosition + lastScrPosition)
                }
                // The position after this pack's timestamp is saved before the closeness test, so
                // a later pack that overshoots returns the start position plus this offset.
                lastScrPosition = buffer.b
                if (100000L + scrTimeUs > targetTimestamp) {
                    return ct(-9223372036854775807L, 0, startPosition + lastScrPosition)
                }
                lastScrTimeUs = scrTimeUs
            }
            val limit = buffer.c
            // Skips to the end of the current pack.
            run skipPack@{
                if (buffer.a() < 10) {
                    buffer.N(limit)
                    return@skipPack
                }
                buffer.O(9)
                // Only the low three bits count, so stuffingLength is 0 to 7.
                val stuffingLength = buffer.A() and 7
                if (buffer.a() < stuffingLength) {
                    buffer.N(limit)
                    return@skipPack
                }
                buffer.O(stuffingLength)
                if (buffer.a() < 4) {
                    buffer.N(limit)
                    return@skipPack
                }
                // A 443 start code after the stuffing is followed by a length read with H(), and
                // that many bytes are skipped only if they are all in the window.
                if (go1.b(buffer.b, buffer.a) == 443) {
                    buffer.O(4)
                    val headerLength = buffer.H()
                    if (buffer.a() < headerLength) {
                        buffer.N(limit)
                        return@skipPack
                    }
                    buffer.O(headerLength)
                }
                while (buffer.a() >= 4) {
                    val startCode = go1.b(buffer.b, buffer.a)
                    // The loop ends at 442, at 441 or at any value whose upper 24 bits are not 1.
                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                        break
                    }
                    buffer.O(4)
                    if (buffer.a() < 2) {
                        buffer.N(limit)
                        break
                    }
                    val packetLength = buffer.H()
                    // The end is capped at buffer.c, so a length pointing past the window stops at
                    // its end.
                    buffer.N(Math.min(buffer.c, buffer.b + packetLength))
                }
            }
            lastPackEnd = buffer.b
        }
        // If the window held any timestamp, all of them were at least 100000 µs before the target,
        // so the last pack end is reported with -2.
        if (lastScrTimeUs != -9223372036854775807L) {
            return ct(lastScrTimeUs, -2, startPosition + lastPackEnd)
        }
        return ct.e
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    /**
     * MediaCodec returns null for an index that is not a dequeued input buffer.
     */
    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getInputBuffer(index)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
    }

    override fun getOutputFormat(): MediaFormat {
        return (primary as MediaCodec).outputFormat
    }

    override fun h(index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun j() {
        (primary as MediaCodec).detachOutputSurface()
    }

    override fun k(index: Int, renderTimestampNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
    }

    /**
     * A timeout of 0 makes this return at once, with -1 when no input buffer is free.
     */
    override fun l(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Kind 14: passes the owner in secondary to vc4.b.
     */
    override fun m() {
        vc4.b(secondary as vc4)
    }

    /**
     * Calls secondary's r again from each returned position until the character at that position
     * is not whitespace. If r returns 2 and text[2] is a space, r is called with 2. It returns -1
     * at -1 or at the text's end.
     */
    override fun n(index: Int): Int {
        val text = primary as CharSequence
        var position = index
        do {
            position = (secondary as ev).r(position)
            if (position == -1 || position == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[position]))
        return position
    }

    /**
     * Like n but moving with x, and it tests the character before the returned position; a result
     * of 0 gives -1 since there is no character before it.
     */
    override fun o(index: Int): Int {
        var position = index
        do {
            position = (secondary as ev).x(position)
            if (position == -1 || position == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[position - 1]))
        return position
    }

    /**
     * Other negative codes such as -1 and -2 are returned to the caller unchanged.
     */
    override fun p(info: MediaCodec.BufferInfo): Int {
        var result: Int
        // -3 reports changed output buffers; keep dequeuing past it.
        do {
            result = (primary as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (result == -3)
        return result
    }

    override fun q(call: yx4, response: l25) {
        when (this.kind) {
            4 -> {
                // Kind 4: the body is converted only while future.s() is a g14; otherwise the
                // response is closed unread and nothing completes the future.
                val future = primary as x00
                try {
                    if (future.s() !is g14) {
                        response.close()
                        return
                    }
                    val converter = secondary as CoroutineResumer
                    // use closes the response after conversion even when a exceptions escape.
                    val body = response.use { converter.a(it) }
                    future.f(body)
                } catch (e: Exception) {
                    // A conversion failure completes the future only if it is still a g14 at that
                    // point.
                    if (future.s() is g14) {
                        future.f(createFailure(e))
                    }
                }
            }
            else -> {
                val exchange: tz5
                try {
                    // If a fails with an IOException, the socket's failure handler gets the error
                    // and the response, and the response and its r() and s() values are closed
                    // with ff7.b before returning.
                    exchange = (primary as wy4).a(response)
                } catch (e: IOException) {
                    wy4.d(primary as wy4, e, response, 4)
                    ff7.b(response)
                    response.s?.r()?.let { ff7.b(it) }
                    response.s?.s()?.let { ff7.b(it) }
                    return
                }

                // Parses the negotiated permessage-deflate parameters.
                val headers = response.q
                val size = headers.size
                var perMessageDeflate = false
                var clientNoContextTakeover = false
                var serverNoContextTakeover = false
                var unexpectedValues = false
                var clientMaxWindowBits: Int? = null
                var serverMaxWindowBits: Int? = null
                for (i in 0 until size) {
                    // Header names are compared ignoring case, and every Sec-WebSocket-Extensions
                    // header is parsed into the same flags.
                    if (!lz5.d(headers, i).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                        continue
                    }
                    val header = lz5.f(headers, i)
                    var pos = 0
                    while (pos < header.length) {
                        // Each comma-separated extension is split at ';' into a token and
                        // parameters. "permessage-deflate; server_max_window_bits=12" gives
                        // serverMaxWindowBits 12, and a second permessage-deflate, or any other
                        // token, sets unexpectedValues.
                        val extensionEnd = ff7.e(header, ',', pos, 0, 4)
                        val extensionTokenEnd = ff7.c(header, ';', pos, extensionEnd)
                        val tokenStart = ff7.h(header, pos, extensionTokenEnd)
                        val extensionToken = header.substring(tokenStart, ff7.i(header, tokenStart, extensionTokenEnd))
                        pos = extensionTokenEnd + 1
                        if (!extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                            unexpectedValues = true
                            continue
                        }
                        if (perMessageDeflate) {
                            unexpectedValues = true
                        }
                        while (pos < extensionEnd) {
                            val parameterEnd = ff7.c(header, ';', pos, extensionEnd)
                            val equals = ff7.c(header, '=', pos, parameterEnd)
                            val nameStart = ff7.h(header, pos, equals)
                            val name = header.substring(nameStart, ff7.i(header, nameStart, equals))
                            var value: String?
                            if (equals < parameterEnd) {
                                val valueStart = ff7.h(header, equals + 1, parameterEnd)
                                value = header.substring(valueStart, ff7.i(header, valueStart, parameterEnd))
                                // Quotes around a value are removed, so "12" in quotes parses as
                                // 12; a single quote character alone is kept as is.
                                if (value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                                    value = value.substring(1, value.length - 1)
                                }
                            } else {
                                value = null
                            }
                            pos = parameterEnd + 1
                            if (name.equals("client_max_window_bits", ignoreCase = true)) {
                                if (clientMaxWindowBits != null) {
                                    unexpectedValues = true
                                }
                                // An absent value, or a null result from toIntOrNull, marks the header
                                // unexpected.
                                clientMaxWindowBits = if (value != null) value.toIntOrNull() else null
                                // Any value that is absent or not an integer, or a repeated
                                // parameter, marks the header as unexpected.
                                if (clientMaxWindowBits == null) {
                                    unexpectedValues = true
                                }
                            } else if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                                if (clientNoContextTakeover) {
                                    unexpectedValues = true
                                }
                                // The no_context_takeover flags take no value; giving one, or
                                // repeating the flag, marks the header as unexpected.
                                if (value != null) {
                                    unexpectedValues = true
                                }
                                clientNoContextTakeover = true
                            } else if (name.equals("server_max_window_bits", ignoreCase = true)) {
                                if (serverMaxWindowBits != null) {
                                    unexpectedValues = true
                                }
                                serverMaxWindowBits = if (value != null) value.toIntOrNull() else null
                                if (serverMaxWindowBits == null) {
                                    unexpectedValues = true
                                }
                            } else if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                                if (serverNoContextTakeover) {
                                    unexpectedValues = true
                                }
                                if (value != null) {
                                    unexpectedValues = true
                                }
                                serverNoContextTakeover = true
                            } else {
                                unexpectedValues = true
                            }
                        }
                        perMessageDeflate = true
                    }
                }
                // The result is stored on the socket before validation, so e is set even when the
                // connection is then closed.
                val negotiated = r77(
                    perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover,
                    serverMaxWindowBits, serverNoContextTakeover, unexpectedValues
                )
                (primary as wy4).e = negotiated

                val serverBits = serverMaxWindowBits
                // The connection fails when anything was unexpected, when the server sent
                // client_max_window_bits at all or when server_max_window_bits lies outside 8..15:
                // 16 fails and 12 passes.
                if (unexpectedValues || clientMaxWindowBits != null || (serverBits != null && serverBits !in 8..15)) {
                    val webSocket = primary as wy4
                    // The queue q is cleared and b is called with 1010 and the message while
                    // holding the socket's lock. Set-up below still runs afterwards.
                    synchronized(webSocket) {
                        webSocket.q.clear()
                        webSocket.b(1010, "unexpected Sec-WebSocket-Extensions in response header")
                    }
                }

                val name = hf7.b + " WebSocket " + (secondary as r15).a.f()
                val webSocket = primary as wy4
                val streams = jg(exchange)
                val extensions = webSocket.e!!
                // Name, streams, writer and task are set while holding the socket's lock, so other
                // holders of that lock see either none or all of them.
                synchronized(webSocket) {
                    webSocket.n = name
                    webSocket.o = streams
                    webSocket.l = t77(streams.n as tx4, webSocket.c, extensions.a, extensions.c, webSocket.f)
                    webSocket.j = hi6(webSocket)
                    val pingInterval = webSocket.d
                    if (pingInterval != 0L) {
                        // d is in milliseconds: a value of 30000 schedules the ping task every
                        // 30,000,000,000 ns. A value of 0 schedules no pings.
                        val pingIntervalNanos = TimeUnit.MILLISECONDS.toNanos(pingInterval)
                        webSocket.m.d(hi6("$name ping", jc2(webSocket, pingIntervalNanos, 1)), pingIntervalNanos)
                    }
                    // If anything was queued in q before set-up finished, f is called now.
                    if (!webSocket.q.isEmpty()) {
                        webSocket.f()
                    }
                }
                webSocket.k = s77(streams.m as ux4, webSocket, extensions.a, extensions.e)

                val reading = primary as wy4
                try {
                    // k.a() is called until t is no longer -1. Any exception goes to the failure
                    // handler with 6, and e() runs in every case.
                    while (reading.t == -1) {
                        reading.k!!.a()
                    }
                } catch (e: Exception) {
                    wy4.d(reading, e, null, 6)
                } finally {
                    reading.e()
                }
            }
        }
    }

    override fun r(scalingMode: Int) {
        (primary as MediaCodec).setVideoScalingMode(scalingMode)
    }

    /**
     * Requires kind 21. stop is called first only on SDK 30 to 32. The finally block removes the
     * codec from the loudness set (on SDK 35 and above, matching the registration in the
     * constructor) and releases the codec even when stop throws.
     */
    override fun release() {
        val loudness = secondary as TaggedHolder?
        val codec = primary as MediaCodec
        try {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30 && sdk < 33) {
                codec.stop()
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
                loudness.removeCodec(codec)
            }
            codec.release()
        }
    }

    /**
     * Like o, moving with x, but it tests the character at the returned position and returns -1
     * only when x does.
     */
    override fun s(index: Int): Int {
        var position = index
        do {
            position = (secondary as ev).x(position)
            if (position == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[position]))
        return position
    }

    override fun setParameters(params: Bundle) {
        (primary as MediaCodec).setParameters(params)
    }

    override fun t(integer: Int?): List<*> {
        val list = (primary as q64).t(null)
        val state = secondary as ky5
        val current = state.v
        // A negative state.v returns the delegated list unchanged; otherwise the list and a value
        // built from the state and integer are passed to y80.t0.
        if (current < 0) {
            return list
        }
        return y80.t0(l47.C(state, integer, current, state.D(current, state.b)), list)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 25 requires both values to be Strings; kind 28 gives Bounds{lower=… upper=…}.
            // Every other kind falls back to Any.toString.
            25 -> (primary as String) + ", " + (secondary as String)
            28 -> "Bounds{lower=" + (primary as si2) + " upper=" + (secondary as si2) + "}"
            else -> super.toString()
        }
    }

    /**
     * Like n, moving with r, but it tests the character before the returned position and returns
     * -1 only when r does.
     */
    override fun u(index: Int): Int {
        var position = index
        do {
            position = (secondary as ev).r(position)
            if (position == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[position - 1]))
        return position
    }

    /**
     * Requires kind 27. The subtitle bytes from offset to offset + length are loaded into the
     * input buffer, and a header that fails i87.d is reported as IllegalArgumentException instead
     * of ParserException.
     */
    override fun w(data: ByteArray, offset: Int, length: Int, outputOptions: jb6, output: vh0) {
        val input = primary as eg4
        input.L(offset + length, data)
        input.N(offset)
        val definedStyles = ArrayList<a87>()
        try {
            i87.d(input)
        } catch (e: ParserException) {
            throw IllegalArgumentException(e)
        }
        // Skips the rest of the header block.
        while (!TextUtils.isEmpty(input.n(StandardCharsets.UTF_8))) {
        }
        val cueInfos = ArrayList<b87>()
        while (true) {
            var lineStart = 0
            var event = -1
            // event is set on the first pass, so this loop reads one line: end of input gives 0,
            // "STYLE" gives 2, a line starting with "NOTE" gives 1 and anything else gives 3.
            while (event == -1) {
                lineStart = input.b
                val line = input.n(StandardCharsets.UTF_8)
                event = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            // The saved position is restored so that the chosen branch reads the classified line
            // itself.
            input.N(lineStart)
            when (event) {
                0 -> {
                    ju0.W(c53(cueInfos), outputOptions, output)
                    return
                }
                1 -> {
                    while (!TextUtils.isEmpty(input.n(StandardCharsets.UTF_8))) {
                    }
                }
                2 -> {
                    // Style blocks are accepted only before the first cue; one after a cue aborts
                    // parsing with IllegalArgumentException.
                    if (!cueInfos.isEmpty()) {
                        throw IllegalArgumentException("A style block was found after the first cue.")
                    }
                    input.n(StandardCharsets.UTF_8)
                    val cssParser = secondary as z77
                    val styleInput = cssParser.a
                    val tokenBuilder = cssParser.b
                    tokenBuilder.setLength(0)
                    val blockStart = input.b
                    while (!TextUtils.isEmpty(input.n(StandardCharsets.UTF_8))) {
                    }
                    // The style parser receives the bytes from the first line after "STYLE" up to
                    // the end of the block's blank line.
                    styleInput.L(input.b, input.a)
                    styleInput.N(blockStart)
                    val styles = ArrayList<a87>()
                    while (true) {
                        z77.c(styleInput)
                        var selector: String? = null
                        // "::cue" followed by "{" gives an empty selector, which applies to every
                        // cue. "::cue(" takes the text up to ')' trimmed, and it must then be
                        // followed by ")". Anything else leaves the selector null, which ends
                        // parsing of this block.
                        if (styleInput.a() >= 5 && "::cue" == styleInput.y(5, StandardCharsets.UTF_8)) {
                            val selectorStart = styleInput.b
                            val token = z77.b(styleInput, tokenBuilder)
                            if (token != null) {
                                if ("{" == token) {
                                    styleInput.N(selectorStart)
                                    selector = ""
                                } else {
                                    if ("(" == token) {
                                        var position = styleInput.b
                                        val limit = styleInput.c
                                        var closed = false
                                        while (position < limit && !closed) {
                                            closed = styleInput.a[position].toInt().toChar() == ')'
                                            position++
                                        }
                                        position--
                                        selector = styleInput.y(position - styleInput.b, StandardCharsets.UTF_8)
                                            .trim { it <= ' ' }
                                    }
                                    if (")" != z77.b(styleInput, tokenBuilder)) {
                                        selector = null
                                    }
                                }
                            }
                        }
                        // A missing selector or a missing opening brace ends the style block;
                        // styles parsed before it are kept.
                        if (selector == null || "{" != z77.b(styleInput, tokenBuilder)) {
                            break
                        }

                        val style = a87()
                        style.a = ""
                        style.b = ""
                        style.c = Collections.emptySet<String>()
                        style.d = ""
                        style.e = null
                        style.g = false
                        style.i = false
                        style.j = -1
                        style.k = -1
                        style.l = -1
                        style.m = -1
                        style.n = -1
                        style.p = -1
                        style.q = false
                        // Example: "span#x.a.b" sets b to "span", a to "x" and c to {a, b}. A
                        // bracketed part is cut off first and, if z77.c matches it, group 1 goes
                        // to d.
                        if (selector.isNotEmpty()) {
                            var target: String = selector
                            val voiceStart = target.indexOf('[')
                            if (voiceStart != -1) {
                                val matcher = z77.c.matcher(target.substring(voiceStart))
                                if (matcher.matches()) {
                                    style.d = matcher.group(1)!!
                                }
                                target = target.substring(0, voiceStart)
                            }
                            val classes = Pattern.compile("\\.").split(target, -1)
                            val element = classes[0]
                            val idStart = element.indexOf('#')
                            if (idStart != -1) {
                                style.b = element.substring(0, idStart)
                                style.a = element.substring(idStart + 1)
                            } else {
                                style.b = element
                            }
                            if (classes.size > 1) {
                                val end = classes.size
                                qy2.s(end <= classes.size)
                                style.c = HashSet(Arrays.asList(*Arrays.copyOfRange(classes, 1, end)))
                            }
                        }

                        var blockEnd = false
                        var token: String? = null
                        while (!blockEnd) {
                            val position = styleInput.b
                            token = z77.b(styleInput, tokenBuilder)
                            blockEnd = token == null || "}" == token
                            if (blockEnd) {
                                continue
                            }
                            styleInput.N(position)
                            z77.c(styleInput)
                            val property = z77.a(styleInput, tokenBuilder)
                            // A declaration needs a non-empty name followed by ':'; otherwise the
                            // loop goes on with the next token.
                            if (property.isEmpty() || ":" != z77.b(styleInput, tokenBuilder)) {
                                continue
                            }
                            z77.c(styleInput)
                            val valueBuilder = StringBuilder()
                            var value: String? = null
                            // Value tokens are joined until ';' or '}', whose position is
                            // restored. When input ends first, the value stays null and the
                            // declaration is dropped.
                            while (true) {
                                val partStart = styleInput.b
                                val part = z77.b(styleInput, tokenBuilder) ?: break
                                if ("}" == part || ";" == part) {
                                    styleInput.N(partStart)
                                    value = valueBuilder.toString()
                                    break
                                }
                                valueBuilder.append(part)
                            }
                            if (value == null || value.isEmpty()) {
                                continue
                            }
                            val endPosition = styleInput.b
                            val end = z77.b(styleInput, tokenBuilder)
                            // A value not followed by ';' or '}' is dropped. A '}' is put back so
                            // the block loop sees the end of the block.
                            if (";" != end) {
                                if ("}" != end) {
                                    continue
                                }
                                styleInput.N(endPosition)
                            }
                            when (property) {
                                "color" -> {
                                    style.f = l90.a(value, true)
                                    style.g = true
                                }
                                "background-color" -> {
                                    style.h = l90.a(value, true)
                                    style.i = true
                                }
                                "ruby-position" -> {
                                    if ("over" == value) {
                                        style.p = 1
                                    } else if ("under" == value) {
                                        style.p = 2
                                    }
                                }
                                "text-combine-upright" -> style.q = "all" == value || value.startsWith("digits")
                                "text-decoration" -> {
                                    if ("underline" == value) {
                                        style.k = 1
                                    }
                                }
                                "font-family" -> style.e = my6.i0(value)
                                "font-weight" -> {
                                    if ("bold" == value) {
                                        style.l = 1
                                    }
                                }
                                "font-style" -> {
                                    if ("italic" == value) {
                                        style.m = 1
                                    }
                                }
                                "font-size" -> {
                                    val matcher = z77.d.matcher(my6.i0(value))
                                    if (!matcher.matches()) {
                                        wj.e1("WebvttCssParser", "Invalid font-size: '$value'.")
                                    } else {
                                        // The unit picks the n code: % gives 3, em gives 2 and px
                                        // gives 1; the number goes to o. "1.5em" gives n = 2 and o
                                        // = 1.5.
                                        when (matcher.group(2)!!) {
                                            "%" -> style.n = 3
                                            "em" -> style.n = 2
                                            "px" -> style.n = 1
                                            else -> {
                                                throw IllegalStateException()
                                            }
                                        }
                                        style.o = matcher.group(1)!!.toFloat()
                                    }
                                }
                            }
                        }
                        // A style is kept only when its block was closed by '}', not when input
                        // ended inside it.
                        if ("}" == token) {
                            styles.add(style)
                        }
                    }
                    definedStyles.addAll(styles)
                }
                3 -> {
                    val firstLine = input.n(StandardCharsets.UTF_8)
                    var cueInfo: b87? = null
                    if (firstLine != null) {
                        // A first line that is a timing line gives a cue without an identifier.
                        // Otherwise the trimmed first line is the identifier and the second line
                        // must be the timing line, or the cue is dropped.
                        val timingPattern = g87.a
                        val matcher = timingPattern.matcher(firstLine)
                        if (matcher.matches()) {
                            cueInfo = g87.d(null, matcher, input, definedStyles)
                        } else {
                            // The first line is the cue identifier, the timing line follows it.
                            val secondLine = input.n(StandardCharsets.UTF_8)
                            if (secondLine != null) {
                                val timingMatcher = timingPattern.matcher(secondLine)
                                if (timingMatcher.matches()) {
                                    cueInfo = g87.d(firstLine.trim { it <= ' ' }, timingMatcher, input, definedStyles)
                                }
                            }
                        }
                    }
                    // Cues g87.d could not build are left out; at end of input all collected cues
                    // go to ju0.W.
                    if (cueInfo != null) {
                        cueInfos.add(cueInfo)
                    }
                }
            }
        }
    }

    /**
     * Switches the codec's output to the given surface.
     */
    override fun x(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    /**
     * Kind 4 completes the future with the failure only while it is still a g14; every other kind
     * passes the error to the socket's failure handler with 6.
     */
    override fun y(call: yx4, e: IOException) {
        when (kind) {
            4 -> {
                val future = primary as x00
                if (future.s() is g14) {
                    future.f(createFailure(e))
                }
            }
            else -> wy4.d(primary as wy4, e, null, 6)
        }
    }

    /**
     * Delegates to the q64 stored in primary.
     */
    override fun z(): Boolean {
        return (primary as q64).z()
    }

    companion object {
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun sha256Hex(text: String): String {
            // A new MessageDigest is taken per call because instances are not thread-safe. The
            // 32-byte digest of the UTF-8 text is formatted by qh.F0 with an empty string
            // argument.
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = text.toByteArray(Charsets.UTF_8)
            val hash = digest.digest(bytes)
            return qh.F0(hash, "", g03(4), 30)
        }

        @JvmStatic
        fun splitterOnChar(separator: Char): TaggedHolder {
            // The char matcher is wrapped as vi3(17, matcher), and the holder is built from that.
            val matcher = p60(separator, 0)
            return TaggedHolder(vi3(17, matcher))
        }

        @JvmStatic
        fun splitterOnString(separator: String): TaggedHolder {
            qy2.r("The separator may not be the empty string.", separator.length != 0)
            // A one-character separator is routed to splitterOnChar; longer ones are wrapped in
            // j31(separator, false).
            if (separator.length == 1) {
                return splitterOnChar(separator[0])
            }
            return TaggedHolder(j31(separator, false))
        }

        /** Stores a history entry from the server for the local item its remote id maps to. */
        @JvmStatic
        @Throws(JSONException::class)
        suspend fun applyRemoteEntry(
            remoteIndex: Map<String, *>,
            database: OwnTVDatabase,
            profileRowId: Long,
            resetAt: sz4,
            localUpdates: Map<String, *>,
            deletions: JSONObject,
            holder: TaggedHolder,
            deletionsKey: String,
            profileId: String,
            entry: JSONObject
        ) {
            // Entries whose itemId has no local mapping, such as episodes of series past the
            // loading cap, are skipped without error.
            val itemId = entry.getString("itemId")
            val local = remoteIndex[itemId] as Pair<*, *>?
            if (local != null) {
                val type = local.first as MediaType
                val localId = (local.second as Number).toLong()
                // clientUpdatedAt must be ISO-8601 text; the parsed milliseconds are passed to
                // bc3, and the call suspends until v35.Z finishes the block.
                val updatedAt = Instant.parse(entry.getString("clientUpdatedAt")).toEpochMilli()
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    v35.Z(
                        continuation,
                        bc3(
                            database, profileRowId, type, localId, entry, updatedAt, resetAt, localUpdates,
                            itemId, deletions, holder, deletionsKey, profileId, null
                        ),
                        database
                    )
                }
            }
        }

        @JvmStatic
        fun isUuid(value: String?): Boolean {
            // Returns true when UUID.fromString accepts the text:
            // "123e4567-e89b-12d3-a456-426614174000" is accepted, while "abc" and null give false.
            if (value != null) {
                val parsed = runCatching { UUID.fromString(value) }
                if (parsed.isSuccess) {
                    return true
                }
            }
            return false
        }

        /** Sends the state of one history item to the server and returns the stored entry. */
        @JvmStatic
        @Throws(JSONException::class)
        suspend fun pushHistoryEntry(
            holder: TaggedHolder,
            profileId: String,
            itemId: String,
            clientUpdatedAt: Long,
            deleted: Boolean
        ): JSONObject {
            // The holder must be kind 6. The time is sent as ISO-8601, so 0 ms becomes
            // "1970-01-01T00:00:00Z".
            val api = holder.primary as xa3
            val path = "/profiles/$profileId/history/$itemId"
            val body = JSONObject()
                .put("clientUpdatedAt", Instant.ofEpochMilli(clientUpdatedAt).toString())
                .put("deleted", deleted)
            // An error from api.n propagates to the caller, which reads its m to decide whether to
            // stop. A response without a "history" object throws JSONException.
            val response = api.n(path, "PUT", body) as JSONObject
            return response.getJSONObject("history")
        }

        @JvmStatic
        fun boundsOf(bounds: WindowInsetsAnimation.Bounds): TaggedHolder {
            return TaggedHolder(bounds)
        }
    }
}
