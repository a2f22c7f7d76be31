package unnamed

import tv.own.owntv.core.model.HlsSupport
import tv.own.owntv.core.model.SourceType

/**
 * A content source as a row of `sources`: an Xtream server (url, username, password), an M3U
 * playlist (url) or a Stalker portal (url, MAC, serial, device ids, signature), with its EPG URL,
 * sync scope and live playback options. (The name is the one its callers use; it is not
 * kotlinx's Channel. The backup code calls it [SourceEntity].)
 */
data class Channel(
    @JvmField val id: Long = 0L,
    @JvmField val name: String,
    @JvmField val type: SourceType,
    @JvmField val url: String,
    @JvmField val username: String? = null,
    @JvmField val password: String? = null,
    @JvmField val mac: String? = null,
    @JvmField val stalkerSerialNumber: String? = null,
    @JvmField val stalkerDeviceId: String? = null,
    @JvmField val stalkerDeviceId2: String? = null,
    @JvmField val stalkerSignature: String? = null,
    @JvmField val epgUrl: String? = null,
    @JvmField val userAgent: String? = null,
    @JvmField val syncLive: Boolean = true,
    @JvmField val syncMovies: Boolean = true,
    @JvmField val syncSeries: Boolean = true,
    @JvmField val hlsSupported: HlsSupport = HlsSupport.UNKNOWN,
    @JvmField val preferHls: Boolean = false,
    @JvmField val livePrerollSecs: Int = 0,
    @JvmField val liveEnginePreference: String? = null,
    @JvmField val liveLatencyMode: String? = null,
    @JvmField val liveLatencyCustomSecs: Int = 0,
    @JvmField val createdAt: Long = System.currentTimeMillis(),
    @JvmField val lastSyncAt: Long? = null,
    /**
     * A source that the account's catalog bridge keeps (CatalogRefresher sets it when it points
     * the source at the bridge). Stored with the row, so the refresher's comparison with the
     * stored source sees it.
     */
    @JvmField val managed: Boolean = false,
) {
    /** The form without [managed] (not managed), as the Java callers write it. */
    constructor(
        id: Long, name: String, type: SourceType, url: String, username: String?, password: String?, mac: String?,
        stalkerSerialNumber: String?, stalkerDeviceId: String?, stalkerDeviceId2: String?, stalkerSignature: String?,
        epgUrl: String?, userAgent: String?, syncLive: Boolean, syncMovies: Boolean, syncSeries: Boolean,
        hlsSupported: HlsSupport, preferHls: Boolean, livePrerollSecs: Int, liveEnginePreference: String?,
        liveLatencyMode: String?, liveLatencyCustomSecs: Int, createdAt: Long, lastSyncAt: Long?,
    ) : this(
        id, name, type, url, username, password, mac, stalkerSerialNumber, stalkerDeviceId, stalkerDeviceId2,
        stalkerSignature, epgUrl, userAgent, syncLive, syncMovies, syncSeries, hlsSupported, preferHls,
        livePrerollSecs, liveEnginePreference, liveLatencyMode, liveLatencyCustomSecs, createdAt, lastSyncAt, false,
    )

    /** The source's row id ([id]; MoviePlaybackRecorder's spelling). */
    val rowId: Long get() = id

    /**
     * The form with a mask of defaulted arguments (bit i set: argument i takes its default), as
     * the setup form calls it: id 0, no credentials or Stalker fields, all three content types
     * synced, HLS support unknown, no live overrides, created now, never synced.
     */
    constructor(
        id: Long, name: String, type: SourceType, url: String, username: String?, password: String?, mac: String?,
        stalkerSerialNumber: String?, stalkerDeviceId: String?, stalkerDeviceId2: String?, stalkerSignature: String?,
        epgUrl: String?, userAgent: String?, syncLive: Boolean, syncMovies: Boolean, syncSeries: Boolean,
        hlsSupported: HlsSupport?, preferHls: Boolean, livePrerollSecs: Int, liveEnginePreference: String?,
        liveLatencyMode: String?, liveLatencyCustomSecs: Int, createdAt: Long, lastSyncAt: Long?, mask: Int,
    ) : this(
        if (mask and 1 != 0) 0L else id, name, type, url,
        if (mask and (1 shl 4) != 0) null else username,
        if (mask and (1 shl 5) != 0) null else password,
        if (mask and (1 shl 6) != 0) null else mac,
        if (mask and (1 shl 7) != 0) null else stalkerSerialNumber,
        if (mask and (1 shl 8) != 0) null else stalkerDeviceId,
        if (mask and (1 shl 9) != 0) null else stalkerDeviceId2,
        if (mask and (1 shl 10) != 0) null else stalkerSignature,
        if (mask and (1 shl 11) != 0) null else epgUrl,
        if (mask and (1 shl 12) != 0) null else userAgent,
        mask and (1 shl 13) != 0 || syncLive,
        mask and (1 shl 14) != 0 || syncMovies,
        mask and (1 shl 15) != 0 || syncSeries,
        if (mask and (1 shl 16) != 0 || hlsSupported == null) HlsSupport.UNKNOWN else hlsSupported,
        mask and (1 shl 17) == 0 && preferHls,
        if (mask and (1 shl 18) != 0) 0 else livePrerollSecs,
        if (mask and (1 shl 19) != 0) null else liveEnginePreference,
        if (mask and (1 shl 20) != 0) null else liveLatencyMode,
        if (mask and (1 shl 21) != 0) 0 else liveLatencyCustomSecs,
        if (mask and (1 shl 22) != 0) System.currentTimeMillis() else createdAt,
        if (mask and (1 shl 23) != 0) null else lastSyncAt,
    )

    /** When the source was last synced ([lastSyncAt]; CatalogRefresher's spelling). */
    val lastSyncedAt: Long? get() = lastSyncAt

    /** Whether live channels are synced ([syncLive]; CatalogRefresher's and ProfileSyncCoroutine's spelling). */
    val liveEnabled: Boolean get() = syncLive

    /** Whether movies are synced ([syncMovies]). */
    val moviesEnabled: Boolean get() = syncMovies

    /** Whether series are synced ([syncSeries]). */
    val seriesEnabled: Boolean get() = syncSeries

    /** The kind of the source (ProgrammeFetcher's name for [type]). */
    val sourceType: SourceType
        get() = type

    /**
     * The profile key of a source served by the account's catalog bridge (its Xtream user name is
     * the account profile's id); the download links of such a source name it (WatchlistSyncResolver).
     */
    val profileKey: String?
        get() = username

    /** The account profile a local bridge source serves ([profileKey]; ProfileSyncCoroutine's and MoviePlaybackRecorder's spelling). */
    val profileUid: String?
        get() = username

    override fun toString(): String = "Channel(id=$id, name=$name, type=$type)"
}

/** The backup code's name for a source row. */
typealias SourceEntity = Channel
