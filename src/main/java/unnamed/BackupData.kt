package unnamed

import androidx.room.util.performSuspending
import org.json.JSONArray
import org.json.JSONObject
import tv.own.owntv.core.database.PlaybackPrefsDaoImpl
import tv.own.owntv.core.database.RoomDao
import java.io.File
import javax.crypto.spec.SecretKeySpec

// The backup's access to the app's data (DAOs, SourceStore, SettingsRepository) that BackupExporter
// and BackupSerializer's restore use. (The members on BackupSerializer itself are in its file.)

/** Every profile, oldest first. */
suspend fun Scheduler.getAll(): List<ProfileEntity> = getProfiles()

/** Every source, oldest first. */
suspend fun SourceStore.getAll(): List<Channel> = getChannels()

/** Every profile-source link. */
suspend fun SourceStore.getProfileLinks(): List<ProfileSourceCrossRef> =
    performSuspending((this as RoomDao).db, true, false) { connection ->
        connection.prepare("SELECT profileId, sourceId FROM profile_sources ORDER BY profileId, sourceId").use { st ->
            val out = ArrayList<ProfileSourceCrossRef>()
            while (st.step()) out.add(ProfileSourceCrossRef(st.getLong(0), st.getLong(1)))
            out
        }
    }

/** The guide-only EPG sources are kept by the guide's own store, which a backup doesn't read yet: none. */
fun GuideSource.exportJson(): JSONArray = JSONArray()

/** Hide and rename state lives only in memory in this version (MediaFlowProvider.flowFor): nothing to carry. */
fun MediaFlowProvider.getAll(): Map<String, Any?> = emptyMap()

/** A setting kept as JSON text; [NONE] where this version keeps no such setting. */
class BackupTextStore private constructor(private val text: String) {
    fun load(): String = text

    companion object {
        @JvmField
        val NONE = BackupTextStore("")
    }
}

/** The URL lists of compat mode; [NONE] where this version keeps none. */
class BackupUrlLists private constructor(private val mpv: List<String>, private val exo: List<String>) {
    fun mpvUrls(): List<String> = mpv
    fun exoUrls(): List<String> = exo

    companion object {
        @JvmField
        val NONE = BackupUrlLists(emptyList(), emptyList())
    }
}

/** Sign-in sessions by profile; [NONE] where this version keeps none. */
class BackupSessions private constructor(private val sessions: Map<Long, JSONObject>) {
    fun get(profileId: Long): JSONObject? = sessions[profileId]

    companion object {
        @JvmField
        val NONE = BackupSessions(emptyMap())
    }
}

// Playback preferences in the export's names.
val PlaybackPrefsEntity.key: String get() = contentKey
val PlaybackPrefsEntity.zoom: String? get() = zoomMode
val PlaybackPrefsEntity.volume: Int? get() = volumeBoost
val PlaybackPrefsEntity.delay: Int? get() = audioDelayMs

/** Every playback preference row. */
suspend fun PlaybackPrefsDaoImpl.getAll(): List<PlaybackPrefsEntity> =
    performSuspending(db, true, false) { connection ->
        connection.prepare(
            "SELECT profileId, contentKey, zoomMode, volumeBoost, audioDelayMs, updatedAt FROM playback_prefs"
        ).use { st ->
            val out = ArrayList<PlaybackPrefsEntity>()
            while (st.step()) {
                out.add(
                    PlaybackPrefsEntity(
                        st.getLong(0),
                        st.getText(1),
                        if (st.isNull(2)) null else st.getText(2),
                        if (st.isNull(3)) null else st.getLong(3).toInt(),
                        if (st.isNull(4)) null else st.getLong(4).toInt(),
                        st.getLong(5),
                    )
                )
            }
            out
        }
    }

/** Writes one playback preference row (an existing one is replaced). */
suspend fun PlaybackPrefsDaoImpl.upsertPref(pref: PlaybackPrefsEntity) {
    performSuspending(db, false, true) { connection ->
        connection.prepare(
            "INSERT OR REPLACE INTO playback_prefs (profileId, contentKey, zoomMode, volumeBoost, audioDelayMs, updatedAt) " +
                "VALUES (?, ?, ?, ?, ?, ?)"
        ).use { st ->
            st.bindLong(1, pref.profileId)
            st.bindText(2, pref.contentKey)
            if (pref.zoomMode == null) st.bindNull(3) else st.bindText(3, pref.zoomMode)
            if (pref.volumeBoost == null) st.bindNull(4) else st.bindLong(4, pref.volumeBoost.toLong())
            if (pref.audioDelayMs == null) st.bindNull(5) else st.bindLong(5, pref.audioDelayMs.toLong())
            st.bindLong(6, pref.updatedAt)
            st.step()
        }
    }
}

/** Ids of a backup mapped to this device's rows, as a restore builds them. */
class RestoreMaps {
    val profiles = HashMap<Long, Long>()
    val sources = HashMap<Long, Long>()

    /** Source ids as the item-key map of [ButtonHelpers.remapKey] takes them. */
    fun keyMap(): HashMap<String, String> =
        HashMap<String, String>().also { map -> sources.forEach { (old, new) -> map[old.toString()] = new.toString() } }
}

/**
 * The first secret that an export sealed with the backup password ("v1:" text): profile PIN
 * hashes, then source secrets, then the settings keys, customize PINs and OpenSubtitles sessions.
 */
fun firstSealedSecret(root: JSONObject): String? {
    fun sealed(value: Any?): String? = (value as? String)?.takeIf { BackupCrypto.isEncrypted(it) }
    fun inArray(name: String, fields: List<String>): String? {
        val array = root.optJSONArray(name) ?: return null
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            fields.firstNotNullOfOrNull { sealed(obj.opt(it)) }?.let { return it }
        }
        return null
    }
    return inArray("profiles", listOf("pinHash"))
        ?: inArray("sources", listOf("password", "mac", "stalkerSerialNumber", "stalkerDeviceId", "stalkerDeviceId2", "stalkerSignature"))
        ?: root.optJSONObject("settings")?.let { settings ->
            listOf("proxy_pass_enc", "tmdb_key_enc", "opensub_api_key_enc").firstNotNullOfOrNull { sealed(settings.opt(it)) }
        }
        ?: root.optJSONObject("customizePins")?.let { pins -> pins.keys().asSequence().firstNotNullOfOrNull { sealed(pins.opt(it)) } }
        ?: inArray("openSubtitles", listOf("session"))
}

/** A secret of the backup opened with [key]: "v1:" text, a PIN-crypto object, or plain text; null without a key. */
internal fun openSecret(value: Any?, key: SecretKeySpec?): Any? = when {
    value == null || value == JSONObject.NULL -> null
    BackupCrypto.isEncrypted(value) -> key?.let { BackupCrypto.decrypt(value as String, it) }
    PinCrypto.isEncrypted(value) -> key?.let { PinCrypto.decrypt(it, value as JSONObject) }
    else -> value.toString()
}

/** The file that restored user-data rows wait in until their source has synced. */
fun pendingUserDataFile(filesDir: File): File = File(filesDir, "userdata_pending.json")
