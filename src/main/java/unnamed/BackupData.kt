package unnamed

import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import tv.own.owntv.core.backup.BackupManager
import tv.own.owntv.core.database.PlaybackPrefsDaoImpl
import tv.own.owntv.core.database.ProfileDaoImpl
import tv.own.owntv.core.database.RoomDao
import java.io.File
import javax.crypto.spec.SecretKeySpec

// The backup's access to the app's data (DAOs, SourceStore, SettingsRepository), under the names
// that BackupExporter reads on the backup class, and the restore of every section.

// ---- what BackupExporter reads ----

/** The profiles (Koin's Scheduler is the profile DAO). */
val BackupSerializer.profileDao: Scheduler get() = profileStore

/** The sources and their profile links (Koin's SourceStore is the source DAO). */
val BackupSerializer.sourceDao: SourceStore get() = sourceStore

val BackupSerializer.settings: BackupSettings get() = BackupSettings(wallpaperStore, manualOrderStore.context)

/** Favourites, history, progress, order and custom-category members as portable rows. */
val BackupSerializer.userData: UserDataStore get() = pinEncryptor

/** The guide-only EPG sources. */
val BackupSerializer.epgSources: GuideSource get() = resumeStore

/** Hide and rename state ("cust_<profile>_..." keys). */
val BackupSerializer.customizations: MediaFlowProvider get() = settingsStore

/** TMDB match overrides by item key. */
val BackupSerializer.tmdbOverrides: BackupTextStore get() = BackupTextStore.NONE

/** Per-URL engine choices of live and VOD playback ("compat mode"). */
val BackupSerializer.liveUrls: BackupUrlLists get() = BackupUrlLists.NONE
val BackupSerializer.vodUrls: BackupUrlLists get() = BackupUrlLists.NONE

/** OpenSubtitles sign-in sessions by profile. */
val BackupSerializer.openSubtitlesSessions: BackupSessions get() = BackupSessions.NONE

/** Every profile, oldest first. */
suspend fun Scheduler.getAll(): List<ProfileEntity> = getProfiles()

/** Every source, oldest first. */
suspend fun SourceStore.getAll(): List<Channel> = (this as SourceDao).getAll()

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

// ---- restore ----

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
private fun openSecret(value: Any?, key: SecretKeySpec?): Any? = when {
    value == null || value == JSONObject.NULL -> null
    BackupCrypto.isEncrypted(value) -> key?.let { BackupCrypto.decrypt(value as String, it) }
    PinCrypto.isEncrypted(value) -> key?.let { PinCrypto.decrypt(it, value as JSONObject) }
    else -> value.toString()
}

/**
 * Restores the data of [root] for [sections]: the profiles (always, since every other record
 * points at them), then sources with their links and auto-refresh, settings with playback
 * preferences, and the user data of the selected kinds. Secrets are opened with [key]. Returns how
 * many records were written; [maps] receives the new ids.
 */
suspend fun BackupSerializer.restoreData(
    root: JSONObject,
    sections: Set<BackupManager.Section>,
    key: SecretKeySpec?,
    maps: RestoreMaps,
): Int {
    var count = 0
    val decrypt: (Any?) -> Any? = { openSecret(it, key) }

    // Profiles: one of the same id and name, or else of the same name, is updated in place; the
    // others are added.
    val profileDao = profileStore as ProfileDaoImpl
    val existingProfiles = profileDao.getProfiles()
    root.optJSONArray("profiles")?.let { profiles ->
        for (i in 0 until profiles.length()) {
            val obj = profiles.optJSONObject(i) ?: continue
            val parsed = runCatching { BackupSerializer.parseProfile(obj, decrypt) }.getOrNull() ?: continue
            val match = existingProfiles.firstOrNull { it.id == parsed.id && it.name == parsed.name }
                ?: existingProfiles.firstOrNull { it.name == parsed.name }
            if (match != null) {
                // A backup without the PIN hash (no password) keeps the PIN set on this device.
                val pinHash = if (obj.optBoolean("pinLocked") && parsed.pinHash == null) match.pinHash else parsed.pinHash
                profileDao.update(ProfileEntity(match.id, parsed.name, parsed.avatarColor, parsed.avatarId, parsed.isKids, pinHash, parsed.createdAt))
                maps.profiles[parsed.id] = match.id
            } else {
                val newId = profileDao.insert(
                    ProfileEntity(0L, parsed.name, parsed.avatarColor, parsed.avatarId, parsed.isKids, parsed.pinHash, parsed.createdAt)
                )
                maps.profiles[parsed.id] = newId
            }
            count++
        }
    }
    if (root.has("activeProfileId")) {
        maps.profiles[root.optLong("activeProfileId")]?.let { wallpaperStore.setActiveProfileId(it) }
    }

    if (BackupManager.Section.SOURCES in sections) {
        // Sources: one of the same type, URL and user on this device is kept and reused; the
        // others are added (their catalog comes with their next sync).
        val sourceDao = sourceStore as SourceDao
        val existingSources = sourceDao.getAll()
        root.optJSONArray("sources")?.let { sources ->
            for (i in 0 until sources.length()) {
                val obj = sources.optJSONObject(i) ?: continue
                val parsed = runCatching { BackupSerializer.parseSource(obj, decrypt) }.getOrNull() ?: continue
                val match = existingSources.firstOrNull {
                    it.type == parsed.type && it.url == parsed.url && it.username == parsed.username
                }
                maps.sources[parsed.id] = match?.id ?: sourceDao.insert(parsed).also { count++ }
            }
        }
        root.optJSONArray("links")?.let { links ->
            for (i in 0 until links.length()) {
                val link = links.optJSONObject(i) ?: continue
                val profileId = maps.profiles[link.optLong("profileId", -1L)] ?: continue
                val sourceId = maps.sources[link.optLong("sourceId", -1L)] ?: continue
                sourceDao.insertProfileSource(ProfileSourceCrossRef(profileId, sourceId))
            }
        }
        root.optJSONObject("epgAutoRefresh")?.let { settings.restoreEpgAutoRefresh(it, maps.sources) }
    }

    if (BackupManager.Section.SETTINGS in sections) {
        root.optJSONObject("settings")?.let { count += settings.restoreSettingsJson(it) }
        val keyMap = maps.keyMap()
        root.optJSONArray("playbackPrefs")?.let { prefs ->
            val dao = database.playbackPrefsDao()
            for (i in 0 until prefs.length()) {
                val obj = prefs.optJSONObject(i) ?: continue
                val profileId = maps.profiles[obj.optLong("p", -1L)] ?: continue
                val prefKey = obj.optString("k").takeIf { it.isNotBlank() } ?: continue
                val written = runCatching {
                    dao.upsertPref(
                        PlaybackPrefsEntity(
                            profileId,
                            ButtonHelpers.remapKey(prefKey, keyMap),
                            ButtonHelpers.optStringOrNull("z", obj),
                            if (obj.has("v")) obj.optInt("v") else null,
                            if (obj.has("d")) obj.optInt("d") else null,
                        )
                    )
                }.isSuccess
                if (written) count++
            }
        }
    }

    // User data rows of the selected kinds, rebound to the restored profiles and sources.
    val kinds = userDataKinds(sections)
    if (kinds.isNotEmpty()) {
        val rows = ArrayList<JSONObject>()
        root.optJSONArray("userData")?.let { entries ->
            for (i in 0 until entries.length()) {
                val row = entries.optJSONObject(i) ?: continue
                if (row.optString("t") !in kinds) continue
                val profileId = maps.profiles[row.optLong("p", -1L)] ?: continue
                val sourceId = maps.sources[row.optLong("s", -1L)] ?: row.optLong("s", -1L)
                rows.add(JSONObject(row.toString()).put("p", profileId).put("s", sourceId))
            }
        }
        if (rows.isNotEmpty()) count += pinEncryptor.importEntries(rows)
    }
    return count
}

/** The file that restored user-data rows wait in until their source has synced. */
fun pendingUserDataFile(filesDir: File): File = File(filesDir, "userdata_pending.json")
