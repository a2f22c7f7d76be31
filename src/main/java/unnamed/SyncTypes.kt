package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import tv.own.owntv.core.model.HlsSupport
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.model.SourceType

// The types of the source sync engine (SourceRepository2, SyncManager, UserDataRelay, Coroutine).

/** The outcome of one source sync: [Success], [Error] or [Skipped]. */
interface SyncResult {
    /** The catalogue was fetched and stored: what each content type gave, and the counts. */
    class Success(
        @JvmField val items: List<SyncItem>,
        @JvmField val stats: SyncStats,
    ) : SyncResult

    /** The sync failed; [message] tells why (the provider's or the network's text). */
    class Error(@JvmField val message: String?) : SyncResult

    /** Nothing was synced (no content type of the scope is synced for this source). */
    object Skipped : SyncResult
}

/** SyncManager's names for the three outcomes. */
typealias TaskSuccess = SyncResult.Success
typealias TaskError = SyncResult.Error
typealias TaskSkipped = SyncResult.Skipped

/** One line for the log. */
fun SyncResult.describe(): String = when (this) {
    is SyncResult.Success -> "success(" + items.joinToString { "${it.type}=${it.count}" } + ")"
    is SyncResult.Error -> "error(${message})"
    else -> "skipped"
}

/** What one content type of a sync gave: [count] rows stored, or the [error] that stopped it. */
data class SyncItem(
    @JvmField val type: MediaType,
    @JvmField val count: Int,
    @JvmField val error: String? = null,
)

/** Progress of a running sync, shown on the source's row. */
sealed class SyncProgress

/** No sync running. */
object SyncIdle : SyncProgress()

/** Fetching or storing [type]: [done] of [total] steps (total 0 while unknown). */
data class SyncRunning(
    @JvmField val type: MediaType,
    @JvmField val done: Int,
    @JvmField val total: Int,
) : SyncProgress()

/**
 * A finished add, sync or restore (SyncManager's state): sync [stats], [items] and the part of
 * the wanted content left for later ([selection]) with the stored source ([channel]); or, for a
 * restore, how many entries came back ([restoredCount]), whether no password was used
 * ([passwordless]), how many were [skipped] and whether the restore was [partial].
 */
class SyncSuccessState(
    @JvmField val stats: SyncStats? = null,
    @JvmField val items: List<SyncItem> = emptyList(),
    @JvmField val selection: ContentSelection? = null,
    @JvmField val channel: Channel? = null,
    @JvmField val restoredCount: Int = 0,
    @JvmField val passwordless: Boolean = false,
    @JvmField val skipped: Int = 0,
    @JvmField val partial: Boolean = false,
) : BackupState

/**
 * A profile as SyncManager registers it: [kind] is its avatar, [flag] the kids flag, [token] the
 * hash of its PIN (null: no PIN). [target] is the PIN lock under its other name: a profile with a
 * PIN is locked, and its sources are not offered to other profiles.
 */
data class RemoteItem(
    @JvmField val id: Long = 0L,
    @JvmField val name: String,
    @JvmField val kind: Int = 0,
    @JvmField val flag: Boolean = false,
    @JvmField val token: String? = null,
) {
    val target: String? get() = token
}

/** A source row, again whenever it changes (null once it is gone). */
typealias QueryFlow = Flow<Channel?>

/** A link between a profile ([ownerId]) and a source ([channelId]): a row of `profile_sources`. */
typealias SourceLink = ProfileSourceCrossRef

val ProfileSourceCrossRef.ownerId: Long get() = profileId
val ProfileSourceCrossRef.channelId: Long get() = sourceId

/** An edited source stored as a new row: [oldId] is the row it replaces, [newId] the new row. */
data class SourceIdMapping(@JvmField val oldId: Long, @JvmField val newId: Long)

/**
 * Whether whole source syncs run one at a time ([globalSyncMutex]) and the post-sync listener is
 * told of successful syncs. On by default.
 */
object AppConfig {
    @Volatile
    @JvmStatic
    var enabled: Boolean = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}

private val syncMutex = Mutex()

/** The one lock that whole source syncs take when [AppConfig] is enabled. */
fun globalSyncMutex(): Mutex = syncMutex

/** Told after each successful source sync (for example to refresh the search index or the guide). */
fun interface PostSyncListener {
    suspend fun onSourceSynced(source: Channel, changed: CatalogState, result: SyncResult)
}

object PostSync {
    @Volatile
    @JvmStatic
    var listener: PostSyncListener? = null
}

/** The listener set in [PostSync], or null. */
fun postSyncListener(): PostSyncListener? = PostSync.listener

/** The content types of the source: those that its kind offers (M3U playlists have no series listing) and it syncs. */
fun supportedContentTypes(source: Channel): CatalogState = supportedContentTypes(source.type).forSource(source)

/** The content types that a source of kind [type] offers (see the form above). */
fun supportedContentTypes(type: SourceType): CatalogState = when (type) {
    SourceType.M3U -> CatalogState(true, true, false)
    SourceType.LOCAL_BACKUP -> CatalogState(false, false, false)
    else -> CatalogState(true, true, true)
}

fun CatalogState.includesSeries(): Boolean = c

/** The scope of a sync as the add form picks it. */
fun ContentSelection.toCatalogState(): CatalogState = CatalogState(live, movies, series)

/** A message for the user: the error text, or what the network state suggests. */
fun describeError(message: String?, online: Boolean): String = when {
    !online -> "No internet connection"
    message.isNullOrBlank() -> "Sync failed"
    else -> message
}

/** When the source was last synced, null if never (the row's lastSyncAt). */
val Channel.syncedAt: Long? get() = lastSyncAt

/**
 * A source made from the add/edit form fields (SourceRepository2's named form): [baseUrl] is the
 * server, playlist or portal URL; [verifyTls], [userDataKeySrc1] and [userDataKeySrc2] are the
 * scope (sync live, movies, series); [xtreamOption] prefers HLS streams of an Xtream server.
 */
fun Channel(
    id: Long = 0L,
    name: String,
    type: SourceType,
    baseUrl: String,
    username: String? = null,
    password: String? = null,
    macAddress: String? = null,
    serialNumber: String? = null,
    deviceId1: String? = null,
    deviceId2: String? = null,
    signature: String? = null,
    epgUrl: String? = null,
    userAgent: String? = null,
    verifyTls: Boolean = true,
    userDataKeySrc1: Boolean = true,
    userDataKeySrc2: Boolean = true,
    xtreamOption: Boolean = false,
): Channel = Channel(
    id, name, type, baseUrl, username, password, macAddress, serialNumber, deviceId1, deviceId2, signature,
    epgUrl, userAgent, verifyTls, userDataKeySrc1, userDataKeySrc2, HlsSupport.UNKNOWN, xtreamOption, 0, null,
    null, 0, System.currentTimeMillis(), null,
)

/**
 * The usage events of the add and sync flows ([Analytics] is the app's one): [logEvent] records a
 * named event, [logSelection] the content types of a source that were left for later.
 */
interface SourceRepository {
    fun logEvent(name: String)

    fun logSelection(sourceId: Long, event: String, selection: ContentSelection, notify: Boolean)
}

/**
 * SyncManager's form of [SourceRepository2.syncSource]: syncs [source] over [scope] (all types
 * when null) and reports progress through [onProgress].
 */
suspend fun SourceRepository2.sync(
    source: Channel,
    scope: ContentSelection? = null,
    onProgress: (SyncProgress) -> Unit,
): SyncResult = syncSource(
    source,
    scope?.toCatalogState() ?: CatalogState(),
    false,
    object : CoroutineResumer {
        override fun invoke(value: Any?): Any? {
            if (value is SyncProgress) onProgress(value)
            return kotlin.Unit
        }
    },
)

/**
 * [SourceRepository2.syncSource] with a plain progress callback (CatalogRefresher's form): syncs
 * [scope] of [source]; [background] as syncSource takes it.
 */
suspend fun SourceRepository2.sync(
    source: Channel,
    scope: CatalogState,
    background: Boolean,
    onProgress: (SyncProgress) -> Unit,
): SyncResult = syncSource(
    source,
    scope,
    background,
    object : CoroutineResumer {
        override fun invoke(value: Any?): Any? {
            if (value is SyncProgress) onProgress(value)
            return kotlin.Unit
        }
    },
)

/** Throws unless [result] is a [SyncResult.Success] (an error or a skipped sync ends the caller's step). */
fun requireSuccess(result: SyncResult) {
    check(result is SyncResult.Success) { "Sync failed: " + result.describe() }
}

/**
 * Builds the content index: the full-text indexes of the catalogue tables (`channels_fts`,
 * `movies_fts`, `series_fts`) are rebuilt from their content tables (FTS4 'rebuild'), so that
 * search finds the rows that the last syncs stored (ContentIndexWorker runs it).
 */
suspend fun PreferenceStore.buildIndex() {
    val db = tv.own.owntv.core.database.OwnTVDatabase.getInstance()
    androidx.room.util.performSuspending(db, false, true) { connection ->
        for (fts in arrayOf("channels_fts", "movies_fts", "series_fts")) {
            connection.prepare("INSERT INTO $fts($fts) VALUES('rebuild')").use { it.step() }
        }
    }
}

/**
 * After a source sync: builds the content index ([buildIndex]) and counts the source's rows; a
 * [fresh] source (never synced before) counts them as added, otherwise as updated.
 */
suspend fun PreferenceStore.rebuild(source: Channel, fresh: Boolean): SyncStats {
    buildIndex()
    val db = tv.own.owntv.core.database.OwnTVDatabase.getInstance()
    return androidx.room.util.performSuspending(db, true, false) { connection ->
        var total = 0
        for (table in arrayOf("channels", "movies", "series")) {
            connection.prepare("SELECT COUNT(*) FROM $table WHERE sourceId = ?").use { st ->
                st.bindLong(1, source.id)
                if (st.step()) total += st.getLong(0).toInt()
            }
        }
        if (fresh) SyncStats(total, 0, 0, 0) else SyncStats(0, total, 0, 0)
    }
}

/** After a sync for the profile: the library's queries read their tables again. */
suspend fun LibraryRepository.refresh(profileId: Long, force: Boolean) {
    val db = tv.own.owntv.core.database.OwnTVDatabase.getInstance()
    if (force) db.invalidationTracker.refreshVersionsAsync() else db.invalidationTracker.refreshAsync()
}

/** The auto-refresh's name for the last sync time. */
val Channel.lastRefreshedAt: Long? get() = lastSyncAt

/** The scope that a refresh of this source syncs: the content types it syncs at all. */
fun Channel.toSyncSource(): CatalogState = CatalogState(syncLive, syncMovies, syncSeries)

/** The sync flags under the settings screen's names. */
val Channel.liveState: Boolean get() = syncLive
val Channel.movieState: Boolean get() = syncMovies
val Channel.seriesState: Boolean get() = syncSeries

/** The sources linked to the profile, again whenever they change (the auto-refresh walks them). */
fun SyncUseCase.observeForProfile(profileId: Long): Flow<List<Channel>> =
    tv.own.owntv.core.database.OwnTVDatabase.getInstance().sourceDao().observeForProfile(profileId)
