package unnamed

import tv.own.owntv.core.settings.SettingsRepository
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import tv.own.owntv.core.backup.BackupManager
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.HlsSupport
import tv.own.owntv.core.model.SourceType
import java.io.File
import java.util.Locale
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import tv.own.owntv.core.database.ProfileDaoImpl
import kotlin.coroutines.Continuation

/**
 * Backup and restore of profiles, sources, the wallpaper and the subtitle
 * cache with its selections, timings and links.
 */
class BackupSerializer(
    internal val profileStore: Scheduler,
    internal val sourceStore: SourceStore,
    internal val wallpaperStore: SettingsRepository,
    internal val settingsStore: MediaFlowProvider,
    private val historyStore: Coroutine,
    internal val resumeStore: GuideSource,
    internal val manualOrderStore: FileStorage,
    internal val pinEncryptor: UserDataStore,
    internal val database: OwnTVDatabase,
    private val cacheStore: MetadataStore,
    private val playlistStore: MetadataCache,
    private val channelStore: PlaylistStore,
    /** Directory holding the current wallpaper file. */
    internal val wallpaperDir: File,
    /** Directory that restored subtitle files are written to. */
    private val subtitleDir: File,
) {
    companion object {
        /** The backup file extensions this app reads and writes. */
        @JvmField
        val backupExtensions = setOf("own", "json")

        /** True when [track] (a profile id) is in [sourcesSet] and the id after
         * the first ':' of [key] is in [idSet]. */
        @JvmStatic
        fun isSelectedTrack(
            sourcesSet: Set<Long>,
            idSet: Set<Long>,
            track: Long,
            key: String,
        ): Boolean {
            if (track !in sourcesSet) return false
            // The second ':'-separated part is the id, e.g. "live:17:x" gives 17. With no ':' or a
            // non-numeric part, the result is null, which is never in the set.
            val src = key.split(':').getOrNull(1)?.toLongOrNull()
            return src in idSet
        }

        /** Reads the `p`/`k` pair of a subtitle record, mapping the profile to
         * its restored id and the key through [keyMap]; null when the profile
         * can't be restored or the key is blank. */
        @JvmStatic
        fun parseSourceRef(
            profileRestoredIds: Map<Long, Long>,
            restorableProfileIds: Set<Long>,
            keyMap: Map<String, String>,
            rawObj: JSONObject,
        ): Pair<Long, String>? {
            val rawProfile = rawObj.optLong("p", -1L)
            // A profile with no restored mapping keeps its backup id. A missing "p" reads as -1.
            val profileId = profileRestoredIds[rawProfile] ?: rawProfile
            if (profileId !in restorableProfileIds) return null
            // optString returns "" for a missing key, so a missing key and a blank key both drop
            // the record.
            val key = rawObj.optString("k").takeIf { it.isNotBlank() } ?: return null
            val sourceKey = ButtonHelpers.remapKey(key, keyMap)
            return Pair(profileId, sourceKey)
        }

        /** Builds the section tag vocabulary from the selected sections. */
        @JvmStatic
        fun sectionsToTags(sections: Set<BackupManager.Section>): Set<String> =
            buildSet {
                if (BackupManager.Section.FAVORITES in sections) {
                    add("fav")
                }
                if (BackupManager.Section.HISTORY in sections) {
                    add("his")
                }
                if (BackupManager.Section.RESUME in sections) {
                    add("prog")
                }
                if (BackupManager.Section.MANUAL_REORDER in sections) {
                    // Manual reorder covers three tags.
                    add("order"); add("sort"); add("member")
                }
            }

        /** Parses one profile record; the PIN hash goes through [decrypt]. */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseProfile(obj: JSONObject, decrypt: (Any?) -> Any?): ProfileEntity =
            ProfileEntity(
                obj.getLong("id"),
                obj.getString("name"),
                obj.getInt("avatarColor"),
                obj.optInt("avatarId", 0),
                obj.optBoolean("isKids", false),
                if (obj.isNull("pinHash")) null else decrypt(obj.opt("pinHash")) as String?,
                obj.optLong("createdAt", System.currentTimeMillis()),
            )

        /** Serializes one profile; a set PIN hash is passed through [encoder]
         * and flagged with `pinLocked`. */
        @JvmStatic
        @Throws(JSONException::class)
        fun profileToJson(profile: ProfileEntity, encoder: PinHashEncoder?): JSONObject {
            val obj = JSONObject()
            obj.put("id", profile.id)
            obj.put("name", profile.name)
            obj.put("avatarColor", profile.avatarColor)
            obj.put("avatarId", profile.avatarId)
            obj.put("isKids", profile.isKids)
            obj.put("createdAt", profile.createdAt)
            // An empty hash is treated as no PIN. pinLocked is set whenever a hash exists, even
            // without an encoder, when the hash itself is written as null.
            val pinHash = profile.pinHash?.takeIf { it.isNotEmpty() }
            obj.put("pinHash", if (pinHash != null && encoder != null) encoder.encode(pinHash) else JSONObject.NULL)
            if (pinHash != null) {
                obj.put("pinLocked", true)
            }
            return obj
        }

        /** Reads a backup file, falling back to its `.bak` copy unless the
         * failure is an authentication error. */
        @JvmStatic
        fun readBackupWithFallback(payload: File, encryptedPin: String?): Pair<JSONObject, DecodedBackup> {
            val primary = runCatching {
                val decoded = BackupFileReader.read(payload, encryptedPin)
                JSONObject(decoded.json) to decoded
            }
            primary.getOrNull()?.let { return it }
            val error = primary.exceptionOrNull()
            // An authentication failure is rethrown as is, so a wrong PIN is never answered with
            // the `.bak` copy.
            if (error is BackupAuthException) {
                throw error
            }
            // The copy sits beside the payload with ".bak" appended, e.g. "backup.own" is paired
            // with "backup.own.bak".
            val backupCopy = File(payload.parentFile, payload.name + ".bak")
            if (backupCopy.exists()) {
                runCatching {
                    val decoded = BackupFileReader.read(backupCopy, encryptedPin)
                    JSONObject(decoded.json) to decoded
                }.getOrNull()?.let { return it }
            }
            // The error here is always the primary read's error, never the copy's. The fallback
            // exception only satisfies the type, because a successful primary read has already
            // returned.
            throw error ?: IllegalStateException()
        }

        /** Parses one source record; secrets go through [decrypt]. Sources of an
         * unknown type are skipped. */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseSource(obj: JSONObject, decrypt: (Any?) -> Any?): Channel? {
            // An unknown type returns null instead of throwing, so a single unreadable source
            // doesn't fail the parse.
            val type: SourceType? = SourceTypes.fromName(obj.optString("type"))
            if (type == null) {
                Log.w(
                    "BackupManager",
                    "Restore: skipping source '${obj.optString("name")}' \u2014 unknown type '${obj.optString("type")}'",
                )
                return null
            }
            val id = obj.getLong("id")
            val name = obj.getString("name")
            val url = obj.getString("url")
            val username = ButtonHelpers.optStringOrNull("username", obj)
            val password = if (obj.isNull("password")) null else decrypt(obj.opt("password")) as String?
            val mac = if (obj.isNull("mac")) null else decrypt(obj.opt("mac")) as String?
            val stalkerSerialNumber =
                if (obj.isNull("stalkerSerialNumber")) null else decrypt(obj.opt("stalkerSerialNumber")) as String?
            val stalkerDeviceId =
                if (obj.isNull("stalkerDeviceId")) null else decrypt(obj.opt("stalkerDeviceId")) as String?
            val stalkerDeviceId2 =
                if (obj.isNull("stalkerDeviceId2")) null else decrypt(obj.opt("stalkerDeviceId2")) as String?
            val stalkerSignature =
                if (obj.isNull("stalkerSignature")) null else decrypt(obj.opt("stalkerSignature")) as String?
            val userAgent = ButtonHelpers.optStringOrNull("userAgent", obj)
            val epgUrl = ButtonHelpers.optStringOrNull("epgUrl", obj)
            // A backup without a sync flag restores that content type as synced.
            val syncLive = if (obj.has("syncLive")) obj.optBoolean("syncLive", true) else true
            val syncMovies = if (obj.has("syncMovies")) obj.optBoolean("syncMovies", true) else true
            val syncSeries = if (obj.has("syncSeries")) obj.optBoolean("syncSeries", true) else true
            val preferHls = obj.optBoolean("preferHls", false)
            val livePrerollSecs = obj.optInt("livePrerollSecs", -1)
            val liveEnginePreference = ButtonHelpers.optStringOrNull("liveEnginePreference", obj)
            val liveLatencyMode = ButtonHelpers.optStringOrNull("liveLatencyMode", obj)
            val liveLatencyCustomSecs = obj.optInt("liveLatencyCustomSecs", -1)
            val hlsSupported = HlsSupport.fromCode(obj.optInt("hlsSupported", HlsSupport.UNKNOWN.code))
            val createdAt = obj.optLong("createdAt", System.currentTimeMillis())
            // A missing key or JSON null both give null.
            val lastSyncAt = if (!obj.isNull("lastSyncAt")) obj.optLong("lastSyncAt") else null
            // The source row is the Java class Channel: its fields in constructor order.
            return Channel(
                id,
                name,
                type,
                url,
                username,
                password,
                mac,
                stalkerSerialNumber,
                stalkerDeviceId,
                stalkerDeviceId2,
                stalkerSignature,
                epgUrl,
                userAgent,
                syncLive,
                syncMovies,
                syncSeries,
                hlsSupported,
                preferHls,
                livePrerollSecs,
                liveEnginePreference,
                liveLatencyMode,
                liveLatencyCustomSecs,
                createdAt,
                lastSyncAt,
            )
        }

        /** Serializes one source; non-empty secrets go through [encrypt] and
         * are written as null without it. */
        @JvmStatic
        @Throws(JSONException::class)
        fun sourceToJson(source: Channel, encrypt: ((Any?) -> Any?)?): JSONObject {
            val obj = JSONObject()
            obj.put("id", source.id)
            obj.put("name", source.name)
            obj.put("type", source.type.name)
            obj.put("url", source.url)
            obj.put("username", source.username ?: JSONObject.NULL)
            // Empty secrets become null here, so they restore as null, not as "".
            val password = source.password?.takeIf { it.isNotEmpty() }
            // Without [encrypt], a secret is written as null rather than in clear text. The same
            // applies to the fields below.
            obj.put("password", if (password != null && encrypt != null) encrypt(password) else JSONObject.NULL)
            val mac = source.mac?.takeIf { it.isNotEmpty() }
            obj.put("mac", if (mac != null && encrypt != null) encrypt(mac) else JSONObject.NULL)
            val serialNumber = source.stalkerSerialNumber?.takeIf { it.isNotEmpty() }
            obj.put(
                "stalkerSerialNumber",
                if (serialNumber != null && encrypt != null) encrypt(serialNumber) else JSONObject.NULL,
            )
            val deviceId = source.stalkerDeviceId?.takeIf { it.isNotEmpty() }
            obj.put("stalkerDeviceId", if (deviceId != null && encrypt != null) encrypt(deviceId) else JSONObject.NULL)
            val deviceId2 = source.stalkerDeviceId2?.takeIf { it.isNotEmpty() }
            obj.put("stalkerDeviceId2", if (deviceId2 != null && encrypt != null) encrypt(deviceId2) else JSONObject.NULL)
            val signature = source.stalkerSignature?.takeIf { it.isNotEmpty() }
            obj.put("stalkerSignature", if (signature != null && encrypt != null) encrypt(signature) else JSONObject.NULL)
            obj.put("userAgent", source.userAgent ?: JSONObject.NULL)
            obj.put("epgUrl", source.epgUrl ?: JSONObject.NULL)
            obj.put("syncLive", source.syncLive)
            obj.put("syncMovies", source.syncMovies)
            obj.put("syncSeries", source.syncSeries)
            obj.put("preferHls", source.preferHls)
            obj.put("livePrerollSecs", source.livePrerollSecs)
            obj.put("liveEnginePreference", source.liveEnginePreference ?: JSONObject.NULL)
            obj.put("liveLatencyMode", source.liveLatencyMode ?: JSONObject.NULL)
            obj.put("liveLatencyCustomSecs", source.liveLatencyCustomSecs)
            obj.put("hlsSupported", source.hlsSupported.code)
            obj.put("createdAt", source.createdAt)
            obj.put("lastSyncAt", source.lastSyncAt ?: JSONObject.NULL)
            return obj
        }

        /** Checks the backup PIN before any restore mutates state: the first
         * encrypted secret found is decrypted with [pinKey]. Returns `true`
         * when there is no encrypted secret to probe. */
        @JvmStatic
        @Throws(JSONException::class)
        fun verifyBackupPin(root: JSONObject, pinKey: SecretKeySpec): Boolean {
            // Probe order is profile PIN hashes, then customize pins, then source secrets, then
            // the three settings keys, then OpenSubtitles sessions. The first encrypted value
            // found wins.
            val candidate: JSONObject? = root.optJSONArray("profiles")?.let { profiles ->
                (0 until profiles.length()).firstNotNullOfOrNull { index ->
                    profiles.getJSONObject(index).opt("pinHash").takeIf { PinCrypto.isEncrypted(it) } as JSONObject?
                }
            } ?: root.optJSONObject("customizePins")?.let { pins ->
                pins.keys().asSequence().firstNotNullOfOrNull { key ->
                    pins.opt(key).takeIf { PinCrypto.isEncrypted(it) } as JSONObject?
                }
            } ?: root.optJSONArray("sources")?.let { sources ->
                (0 until sources.length()).firstNotNullOfOrNull { index ->
                    val source = sources.getJSONObject(index)
                    (source.opt("password").takeIf { PinCrypto.isEncrypted(it) }
                        ?: listOf("mac", "stalkerSerialNumber", "stalkerDeviceId", "stalkerDeviceId2", "stalkerSignature")
                            .firstNotNullOfOrNull { field ->
                                source.opt(field).takeIf { PinCrypto.isEncrypted(it) }
                            }) as JSONObject?
                }
            } ?: root.optJSONObject("settings")?.opt("proxy_pass_enc")?.takeIf { PinCrypto.isEncrypted(it) } as JSONObject?
                ?: root.optJSONObject("settings")?.opt("tmdb_key_enc")?.takeIf { PinCrypto.isEncrypted(it) } as JSONObject?
                ?: root.optJSONObject("settings")?.opt("opensub_api_key_enc")?.takeIf { PinCrypto.isEncrypted(it) } as JSONObject?
                ?: root.optJSONArray("openSubtitles")?.let { sessions ->
                    (0 until sessions.length()).firstNotNullOfOrNull { index ->
                        sessions.getJSONObject(index).opt("session").takeIf { PinCrypto.isEncrypted(it) } as JSONObject?
                    }
                }
            // No encrypted secret to probe: nothing can fail mid-restore.
            if (candidate == null) return true
            // Any exception from decryption counts as a PIN mismatch. Only one candidate is ever
            // tried.
            return runCatching { PinCrypto.decrypt(pinKey, candidate) }.isSuccess
        }
    }

    /** Restores [wallpaper] into the wallpaper directory and stores its path.
     * Without one, a stored path whose file is gone is cleared. */
    suspend fun restoreWallpaper(wallpaper: WallpaperBlob?) {
        val dir = wallpaperDir
        if (wallpaper != null) {
            // Failures are logged, not thrown, so a bad wallpaper never fails the restore.
            runCatching {
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // Every file in the directory is removed first so only the restored wallpaper
                // remains. They are removed even if the write below then fails.
                dir.listFiles()?.forEach { it.delete() }
                val extension = File(wallpaper.name).extension
                // A missing extension falls back to "png", and case is folded, e.g. "Bg.JPG" gives
                // "jpg".
                val suffix = (if (extension.isBlank()) "png" else extension).lowercase(Locale.ROOT)
                // The timestamp gives each restore a fresh path.
                val file = File(dir, "background_" + System.currentTimeMillis() + "." + suffix)
                file.writeBytes(wallpaper.bytes)
                wallpaperStore.setWallpaperPath(file.absolutePath)
            }.exceptionOrNull()?.let { error ->
                Log.w("BackupManager", "Wallpaper restore failed: " + error.message)
            }
            return
        }
        // With no wallpaper in the backup, the current one is kept while its file exists. Only a
        // dangling path is cleared.
        val current = wallpaperStore.wallpaperPath.first().trim()
        if (current.isEmpty() || File(current).isFile) return
        wallpaperStore.setWallpaperPath("")
    }

    /** Loads the current wallpaper file when it exists and is at most 8 MiB. */
    suspend fun readWallpaper(): WallpaperBlob? {
        val path = wallpaperStore.wallpaperPath.first().trim()
        if (path.isEmpty()) return null
        val file = File(path)
        if (!file.isFile) return null
        val length = file.length()
        // Empty files and files over 8 MiB (8,388,608 bytes) are not exported.
        if (length < 1L || length > 8L * 1024 * 1024) return null
        // A read failure gives null rather than failing the export.
        return runCatching { WallpaperBlob(file.name, file.readBytes()) }.getOrNull()
    }

    /** Writes a backup to [file] on the IO dispatcher. */
    suspend fun exportBackup(
        file: File,
        profileIds: Set<Long>,
        pin: String?,
        sourceIds: Set<Long>,
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val root = JSONObject()
                // Subtitles are added to root before it is serialized, and their files travel
                // beside the JSON.
                val subtitleFiles = exportSubtitles(root, profileIds, sourceIds)
                BackupFileWriter.write(file, root.toString(), subtitleFiles, pin)
            }
        }

    /** Exports the subtitle selections, timings and links kept by
     * [isSelectedTrack] plus the cached files they reference into
     * `root.subtitles`, at most 4 MiB of files in total. Returns the file
     * bytes by name, or an empty map when there is nothing to export. */
    @Throws(JSONException::class)
    suspend fun exportSubtitles(
        root: JSONObject,
        sourcesSet: Set<Long>,
        idSet: Set<Long>,
    ): Map<String, ByteArray> {
        val subtitle = database.subtitleDao()
        // A DAO failure reads as an empty list, so the export goes on without that part.
        val selections = runCatching { subtitle.getAllSelections() }.getOrDefault(emptyList())
            .filter { isSelectedTrack(sourcesSet, idSet, it.profileId, it.itemKey) }
        val timings = runCatching { subtitle.getAllTimings() }.getOrDefault(emptyList())
            .filter { isSelectedTrack(sourcesSet, idSet, it.profileId, it.itemKey) }
        val links = runCatching { subtitle.getAllLinks() }.getOrDefault(emptyList())
            .filter { isSelectedTrack(sourcesSet, idSet, it.profileId, it.itemKey) }
        // Returning early leaves root with no "subtitles" key.
        if (selections.isEmpty() && timings.isEmpty() && links.isEmpty()) {
            return emptyMap()
        }
        // Cache rows referenced by a kept selection, link or `local:` timing.
        val cacheIds = buildSet {
            selections.forEach { selection -> selection.cacheId?.let { add(it) } }
            links.forEach { add(it.cacheId) }
            timings.forEach { timing ->
                if (timing.source.startsWith("local:")) {
                    // "local:12" refers to cache row 12. A non-numeric id is ignored.
                    timing.source.substringAfter("local:").toLongOrNull()?.let { add(it) }
                }
            }
        }
        if (cacheIds.isEmpty()) {
            return emptyMap()
        }
        val bytes = linkedMapOf<String, ByteArray>()
        val fileNames = HashMap<Long, String>()
        // One 4 MiB budget (4,194,304 bytes) is shared by all files. A file larger than what is
        // left is skipped, but later, smaller ones may still fit. For example, files of 3, 2 and 1
        // MiB yield the 3 and 1 MiB files.
        var budget = 4L * 1024 * 1024
        val cacheRows = runCatching { subtitle.getAllCached() }.getOrDefault(emptyList())
            .filter { it.id in cacheIds }
            .sortedBy { it.id }
        val cacheArray = JSONArray()
        for (entry in cacheRows) {
            val file = File(entry.path)
            if (!file.isFile) continue
            val length = file.length()
            if (length < 1L || length > budget) continue
            val memory = runCatching { file.readBytes() }.getOrNull() ?: continue
            // The id prefix keeps names unique when two rows share a file name, and `name` drops
            // any directory part. For example, id 7 with "subs/en.srt" becomes "7_en.srt".
            val relativePath = "${entry.id}_${File(entry.fileName).name}"
            bytes[relativePath] = memory
            fileNames[entry.id] = relativePath
            budget -= length
            cacheArray.put(JSONObject().apply {
                put("id", entry.id)
                put("source", entry.source)
                entry.openSubFileId?.let { put("openSubFileId", it) }
                entry.language?.let { put("language", it) }
                entry.languageName?.let { put("languageName", it) }
                entry.releaseName?.let { put("releaseName", it) }
                entry.format?.let { put("format", it) }
                put("hearingImpaired", entry.hearingImpaired)
                put("fileName", entry.fileName)
                put("lastUsedAt", entry.lastUsedAt)
                put("file", relativePath)
            })
        }
        // If no cached file could be read, the whole subtitles section is left out, including
        // selections and timings that need no file.
        if (cacheArray.length() == 0) {
            return emptyMap()
        }
        val out = JSONObject()
        out.put("cache", cacheArray)
        val selectionArray = JSONArray()
        // A selection without a cache id is always kept. One with a cache id is kept only if that
        // file was exported.
        selections.filter { selection -> selection.cacheId.let { it == null || it in fileNames } }
            .forEach { selection ->
                selectionArray.put(JSONObject().apply {
                    put("p", selection.profileId)
                    put("k", selection.itemKey)
                    selection.cacheId?.let { put("c", it) }
                    put("off", selection.off)
                    put("u", selection.updatedAt)
                })
            }
        out.put("selections", selectionArray)
        val timingArray = JSONArray()
        // Non-local timings are always kept. A `local:` timing whose id doesn't parse or whose
        // file wasn't exported is dropped.
        timings.filterNot {
            it.source.startsWith("local:") && it.source.substringAfter("local:").toLongOrNull() !in fileNames
        }.forEach { timing ->
            timingArray.put(JSONObject().apply {
                put("p", timing.profileId)
                put("k", timing.itemKey)
                put("s", timing.source)
                put("o", timing.offset)
                put("u", timing.updatedAt)
            })
        }
        out.put("timings", timingArray)
        val linkArray = JSONArray()
        // A link is kept only when its cache file was exported, so restore can always resolve it.
        links.filter { it.cacheId in fileNames }.forEach { link ->
            linkArray.put(JSONObject().apply {
                put("p", link.profileId)
                put("k", link.itemKey)
                put("c", link.cacheId)
                put("t", link.type)
                put("n", link.title)
                put("a", link.linkedAt)
            })
        }
        out.put("links", linkArray)
        root.put("subtitles", out)
        return bytes
    }

    /** Restores a backup from [file] on the IO dispatcher. */
    suspend fun restoreBackup(
        file: File,
        sections: Set<BackupManager.Section>,
        pin: String?,
    ): Result<Int> =
        withContext(Dispatchers.IO) {
            runCatching {
                val (root, decoded) = readBackupWithFallback(file, pin)
                // The result is the number of subtitle rows written, or 0 when the backup has no
                // subtitles section.
                root.optJSONObject("subtitles")?.let { restoreSubtitles(it, decoded.files, HashMap(), HashMap()) } ?: 0
            }
        }

    /**
     * Restores the cached subtitle files, then the selections, timings and
     * links that point at them, rebinding profiles through [profileIdMap]
     * and item keys through [keyMap]. Cache rows already on this device are
     * reused. Returns how many rows were written.
     */
    suspend fun restoreSubtitles(
        subtitles: JSONObject,
        files: Map<String, ByteArray>,
        profileIdMap: HashMap<Long, Long>,
        keyMap: HashMap<String, String>,
    ): Int {
        val dir = subtitleDir
        val dao = database.subtitleDao()
        // Only profiles that exist now can receive restored rows.
        val restorable = profileStore.getProfiles().map { it.id }.toSet()
        var restored = 0
        val cacheIdMap = HashMap<Long, Long>()

        // Cache rows are restored first so that cacheIdMap is complete before selections, timings
        // and links are remapped through it.
        val cache = subtitles.optJSONArray("cache") ?: JSONArray()
        for (index in 0 until cache.length()) {
            val entry = cache.optJSONObject(index) ?: continue
            // The backup id is the key every later record refers to. Records with a missing or
            // non-positive id can't be referenced and are skipped.
            val oldId = entry.optLong("id", -1L).takeIf { it > 0L } ?: continue
            val openSubFileId = if (entry.has("openSubFileId")) entry.optLong("openSubFileId") else null
            val fileName = entry.optString("fileName").takeIf { it.isNotBlank() } ?: continue
            // Matching is by openSubFileId when present, else by file name. A failed lookup counts
            // as no match.
            val existing = runCatching {
                if (openSubFileId != null) {
                    dao.findCachedByOpenSubFileId(openSubFileId)
                } else {
                    dao.findCachedByFileName(fileName)
                }
            }.getOrNull()
            // A row already on this device is reused. No file is written, and the row isn't
            // counted as restored.
            if (existing != null) {
                cacheIdMap[oldId] = existing.id
                continue
            }
            val fileKey = entry.optString("file").takeIf { it.isNotBlank() } ?: continue
            val memory = files[fileKey] ?: continue
            val restoredFile = runCatching {
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // Only the base file name is used, so the target stays inside the subtitle
                // directory, and the backup id keeps names unique. Example: "restored_<millis>_<id>_en.srt".
                val target = File(dir, "restored_" + System.currentTimeMillis() + "_" + oldId + "_" + File(fileName).name)
                target.writeBytes(memory)
                target
            }.getOrNull() ?: continue
            val newId = runCatching {
                // A blank source is stored as "LOCAL".
                val source = entry.optString("source").let { if (it.isBlank()) "LOCAL" else it }
                val row = CachedSubtitle(
                    source = source,
                    openSubFileId = openSubFileId,
                    language = ButtonHelpers.optStringOrNull("language", entry),
                    languageName = ButtonHelpers.optStringOrNull("languageName", entry),
                    releaseName = ButtonHelpers.optStringOrNull("releaseName", entry),
                    format = ButtonHelpers.optStringOrNull("format", entry),
                    hearingImpaired = entry.optBoolean("hearingImpaired", false),
                    fileName = fileName,
                    path = restoredFile.absolutePath,
                    lastUsedAt = entry.optLong("lastUsedAt", System.currentTimeMillis()),
                )
                dao.insertCached(row)
            }.getOrNull()
            // If the insert fails, the written file is deleted so no file is left without a row.
            if (newId == null) {
                restoredFile.delete()
            } else {
                cacheIdMap[oldId] = newId
                restored++
            }
        }

        val selections = subtitles.optJSONArray("selections")
        if (selections != null) {
            for (index in 0 until selections.length()) {
                val item = selections.optJSONObject(index) ?: continue
                val (profileId, itemKey) = parseSourceRef(profileIdMap, restorable, keyMap, item) ?: continue
                // If "c" is present but its cache row wasn't restored, the selection is dropped.
                // If "c" is absent, the selection is kept with no cache id.
                val cacheId = if (item.has("c")) cacheIdMap[item.optLong("c")] ?: continue else null
                val result = runCatching {
                    val selection = SubtitleSelection(
                        profileId,
                        itemKey,
                        cacheId,
                        item.optBoolean("off", false),
                        item.optLong("u", System.currentTimeMillis()),
                    )
                    dao.upsertSelection(selection)
                }
                // Failed upserts are skipped and not counted. The same rule applies to timings and
                // links below.
                if (result.isSuccess) {
                    restored++
                }
            }
        }

        val timings = subtitles.optJSONArray("timings")
        if (timings != null) {
            for (index in 0 until timings.length()) {
                val item = timings.optJSONObject(index) ?: continue
                val (profileId, itemKey) = parseSourceRef(profileIdMap, restorable, keyMap, item) ?: continue
                var source = item.optString("s").takeIf { it.isNotBlank() } ?: continue
                // Local sources point at a cache row and follow its new id.
                if (source.startsWith("local:")) {
                    // For example, "local:5" becomes "local:12" when cache row 5 was restored as
                    // 12. Unparseable or unrestored ids drop the timing.
                    val oldCacheId = source.substringAfter("local:").toLongOrNull() ?: continue
                    val newCacheId = cacheIdMap[oldCacheId] ?: continue
                    source = "local:$newCacheId"
                }
                val result = runCatching {
                    val timing = SubtitleTiming(
                        profileId,
                        itemKey,
                        source,
                        item.optInt("o", 0),
                        item.optLong("u", System.currentTimeMillis()),
                    )
                    dao.upsertTiming(timing)
                }
                if (result.isSuccess) {
                    restored++
                }
            }
        }

        // Without links, the count so far is returned.
        val links = subtitles.optJSONArray("links") ?: return restored
        for (index in 0 until links.length()) {
            val item = links.optJSONObject(index) ?: continue
            val (profileId, itemKey) = parseSourceRef(profileIdMap, restorable, keyMap, item) ?: continue
            // A missing "c" reads as -1, which is never mapped because ids of 0 or less were
            // skipped when the cache was read.
            val cacheId = cacheIdMap[item.optLong("c", -1L)] ?: continue
            val result = runCatching {
                // A blank type is stored as "MOVIE".
                val type = item.optString("t").let { if (it.isBlank()) "MOVIE" else it }
                val title = item.optString("n")
                val link = SubtitleLink(
                    profileId,
                    itemKey,
                    cacheId,
                    type,
                    title,
                    item.optLong("a", System.currentTimeMillis()),
                )
                dao.upsertLink(link)
            }
            if (result.isSuccess) {
                restored++
            }
        }
        return restored
    }

    /** Restores the subtitle cache of the backup in [payload] on the IO dispatcher. */
    suspend fun importSubtitleCache(payload: File, sourcesSet: Set<Long>): Result<Int> =
        withContext(Dispatchers.IO) {
            runCatching {
                // This reads the file without a PIN.
                val (root, decoded) = readBackupWithFallback(payload, null)
                val subtitles = root.optJSONObject("subtitles") ?: JSONObject()
                restoreSubtitles(subtitles, decoded.files, HashMap(), HashMap())
            }
        }

    /** Reads the backup body of [file] on the IO dispatcher. */
    suspend fun importBackupFile(file: File, encryptedPin: String?): Result<JSONObject> =
        withContext(Dispatchers.IO) {
            runCatching { readBackupWithFallback(file, encryptedPin).first }
        }

    /**
     * [exportBackup] under the name that its continuation class (FetchContinuation) calls; the
     * result is the boxed [Result].
     */
    suspend fun collectSubtitles(file: File?, profileIds: Set<Long>?, pin: String?, sourceIds: Set<Long>?): Any? =
        exportBackup(requireNotNull(file) { "No backup file" }, profileIds.orEmpty(), pin, sourceIds.orEmpty())
}

// Members that SyncManager and BackupExporter call on the backup class, joined here.

/** What a backup file is before it is restored: whether it needs a password, its format and sections. */
class BackupInfo(
    @JvmField val needsPassword: Boolean,
    @JvmField val kind: tv.own.owntv.core.backup.BackupContainer.Kind,
    @JvmField val sections: Set<String>,
)

/** What a restore did: the rows written, the requested sections the file lacked, and whether some were left out. */
class RestoreSummary(@JvmField val count: Int, @JvmField val skipped: Int, @JvmField val partial: Boolean)

/** True when the whole file is sealed with a password. */
fun BackupSerializer.isEncrypted(file: File): Boolean =
    BackupFormat.kindOf(file) == tv.own.owntv.core.backup.BackupContainer.Kind.ENCRYPTED_CONTAINER

/**
 * Reads the file's header: a sealed file, or one whose secrets are encrypted (a `crypto` header),
 * needs a password when none is given.
 */
suspend fun BackupSerializer.inspect(file: File, password: String?): Result<BackupInfo> =
    withContext(Dispatchers.IO) {
        runCatching {
            if (isEncrypted(file) && password.isNullOrBlank()) {
                BackupInfo(true, tv.own.owntv.core.backup.BackupContainer.Kind.ENCRYPTED_CONTAINER, emptySet())
            } else {
                val (root, decoded) = BackupSerializer.readBackupWithFallback(file, password)
                val sections = root.optJSONArray("sections")?.let { a -> (0 until a.length()).map { a.getString(it) }.toSet() }.orEmpty()
                BackupInfo(root.has("crypto") && password.isNullOrBlank(), decoded.kind, sections)
            }
        }
    }

/**
 * Checks the password against the file (the sealed container and the encrypted secrets), then
 * restores [sections]: profiles, sources and their links, settings, user data ([restoreData]), the
 * wallpaper with SETTINGS, and the subtitle cache with its records. A wrong or missing password
 * fails with [BackupAuthException] before anything is written.
 */
suspend fun BackupSerializer.verify(
    file: File,
    sections: Set<BackupManager.Section>,
    password: String?,
): Result<RestoreSummary> =
    withContext(Dispatchers.IO) {
        runCatching {
            val (root, decoded) = BackupSerializer.readBackupWithFallback(file, password)
            val crypto = root.optJSONObject("crypto")
            var secretKey: javax.crypto.spec.SecretKeySpec? = null
            if (crypto != null) {
                if (password.isNullOrBlank()) throw BackupAuthException("Backup secrets are encrypted")
                val key = BackupCrypto.keyFromHeader(crypto, password)
                secretKey = key
                if (!BackupSerializer.verifyBackupPin(root, key)) throw BackupAuthException("Wrong backup password")
                // The first secret that the export encrypted with this key must open.
                val probe = firstSealedSecret(root)
                if (probe != null) {
                    runCatching { BackupCrypto.decrypt(probe, key) }
                        .onFailure { throw BackupAuthException("Wrong backup password", it) }
                }
            }
            val inFile = root.optJSONArray("sections")?.let { a -> (0 until a.length()).map { a.getString(it) }.toSet() }
            val missing = if (inFile == null) 0 else sections.count { it.name !in inFile }
            val maps = RestoreMaps()
            var count = restoreData(root, sections, secretKey, maps)
            if (BackupManager.Section.SETTINGS in sections) {
                restoreWallpaper(decoded.wallpaper)
                if (decoded.wallpaper != null) count++
            }
            root.optJSONObject("subtitles")?.let { count += restoreSubtitles(it, decoded.files, maps.profiles, maps.keyMap()) }
            RestoreSummary(count, missing, missing > 0)
        }
    }

/** Loads the current wallpaper for an export. */
suspend fun BackupSerializer.loadWallpaper(): WallpaperBlob? = readWallpaper()

/** Adds the subtitle cache of the exported profiles and sources to [root]; returns the files to attach. */
suspend fun BackupSerializer.collectAttachments(root: JSONObject, profileIds: Set<Long>, sourceIds: Set<Long>): Map<String, ByteArray> =
    exportSubtitles(root, profileIds, sourceIds)

/** The user-data kinds (tags) of the selected sections. */
fun BackupSerializer.userDataKinds(sections: Set<BackupManager.Section>): Set<String> = BackupSerializer.sectionsToTags(sections)

/** Serializes a profile; the PIN hash goes through [encrypt] (left out without it). */
fun BackupSerializer.profileToJson(profile: ProfileEntity, encrypt: ((String) -> String)?): JSONObject =
    BackupSerializer.profileToJson(profile, encrypt?.let { f -> PinHashEncoder { f(it) } })

/** Serializes a source; secrets go through [encrypt] (written as null without it). */
fun BackupSerializer.sourceToJson(source: Channel, encrypt: ((String) -> String)?): JSONObject =
    BackupSerializer.sourceToJson(source, encrypt?.let { f -> { value: Any? -> f(value as String) } })

// Members that BackupExporter reads on the backup class (its view of the DAOs, SourceStore and
// SettingsRepository; see BackupData.kt), joined here.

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

    // Profiles: one of the same id and name, or else of the same name (not yet taken by another), is
    // updated in place; the others are added.
    val profileDao = profileStore as ProfileDaoImpl
    val existingProfiles = profileDao.getProfiles()
    root.optJSONArray("profiles")?.let { profiles ->
        for (i in 0 until profiles.length()) {
            val obj = profiles.optJSONObject(i) ?: continue
            val parsed = runCatching { BackupSerializer.parseProfile(obj, decrypt) }.getOrNull() ?: continue
            val match = existingProfiles.firstOrNull { it.id == parsed.id && it.name == parsed.name }
                ?: existingProfiles.firstOrNull { it.name == parsed.name && it.id !in maps.profiles.values }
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
        // Sources: one of the same type, URL and user (a portal's MAC, when the backup holds it) on this
        // device (of the same id first, else one not yet taken) is kept and reused; the others are added as
        // never synced (their catalog comes with their next sync; an interval auto-refresh finds them due).
        val sourceDao = sourceStore as SourceDao
        val existingSources = sourceDao.getAll()
        root.optJSONArray("sources")?.let { sources ->
            for (i in 0 until sources.length()) {
                val obj = sources.optJSONObject(i) ?: continue
                val parsed = runCatching { BackupSerializer.parseSource(obj, decrypt) }.getOrNull() ?: continue
                val match = existingSources.firstOrNull {
                    it.id == parsed.id && it.type == parsed.type && it.url == parsed.url && it.username == parsed.username &&
                        (parsed.mac == null || it.mac == parsed.mac)
                } ?: existingSources.firstOrNull {
                    it.type == parsed.type && it.url == parsed.url && it.username == parsed.username &&
                        (parsed.mac == null || it.mac == parsed.mac) && it.id !in maps.sources.values
                }
                maps.sources[parsed.id] = match?.id ?: sourceDao.insert(parsed.copy(lastSyncAt = null)).also { count++ }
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
        root.optJSONObject("playlistAutoRefresh")?.let { settings.restorePlaylistAutoRefresh(it, maps.sources) }
    }

    if (BackupManager.Section.SETTINGS in sections) {
        root.optJSONObject("settings")?.let { count += settings.restoreSettingsJson(it) }
        // The source picked in Settings (a source id) is the restored source's id here.
        root.optJSONObject("settings")?.let { maps.sources[it.optLong("active_playlist_id")] }?.let { wallpaperStore.setActivePlaylistId(it) }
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

/**
 * The setup wizard's restore of a backup file (the IMPORT_BACKUP step): the wizard's SyncManager
 * ([SetupViewModel.sync]) restores every section of [file] and shows the outcome in its state; a
 * file that needs a password is not restored here (the state asks for it) and reports false. Then
 * [onDone] is called with whether the backup was restored. [completion] and [variant] are the
 * coroutine form that the callers build it in.
 */
class ImportBackupCoroutine(
    val viewModel: SetupViewModel,
    val file: File,
    val onDone: CoroutineResumer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val restored = try {
            viewModel.sync.importBackup(file)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("BackupManager", "Setup restore failed: " + e.message)
            false
        }
        onDone.invoke(restored)
    }
}
