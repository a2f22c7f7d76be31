/*
 * Builds one JSON backup from the app's stored data and writes it to a file. The constructor
 * chooses which profiles (null means all), which sections and an optional password. exportBackup
 * first picks the profiles, then takes the sources linked to them, and uses those two id sets to
 * filter every later section. When a non-blank password is given, it derives a key and passes an
 * encrypt function to the serializers, and the secret fields are written only in that case. The
 * whole export runs inside runCatching, so any exception becomes a failed Result rather than being
 * thrown.
 */
package unnamed

import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import tv.own.owntv.core.backup.BackupManager
import java.io.File

/**
 * Iteration count passed to BackupCrypto.deriveKey on every password-protected export.
 */
private const val PBKDF2_ITERATIONS = 210000

/**
 * A non-null but empty profileIds exports no profiles, and so no linked sources, links or
 * per-profile data.
 */
class BackupExporter(
    private val repository: BackupSerializer,
    private val profileIds: Set<Long>?,
    private val password: String?,
    private val sections: Set<BackupManager.Section>,
    private val outputDir: File
) {
    suspend fun exportBackup(): Result<File> = runCatching {
        val root = JSONObject()
        // A null or blank password yields two nulls, so no crypto header is written. Otherwise a
        // fresh random 16-byte salt is made for each export and stored in the header.
        val (cryptoKey, cryptoSalt) = if (password.isNullOrBlank()) null to null else {
            val salt = ByteArray(16).also { BackupCrypto.secureRandom.nextBytes(it) }
            BackupCrypto.deriveKey(password.toCharArray(), salt, PBKDF2_ITERATIONS) to salt
        }
        // The closure captures the derived key. Being null marks an unencrypted export, and the
        // proxy, TMDB and OpenSubtitles secrets, customizePins and openSubtitles sessions are each
        // written only when it is set.
        val cryptoSession: ((String) -> String)? = cryptoKey?.let { key ->
            { plain: String -> BackupCrypto.encrypt(plain, key) }
        }

        // Meta
        root.put("version", 21)
        root.put("sections", JSONArray().apply {
            sections.forEach { put(it.name) }
        })
        // The salt goes into the header so the same key can be derived again from the password.
        if (cryptoSalt != null) {
            root.put("crypto", BackupCrypto.header(cryptoSalt))
        }

        // Profiles
        val allProfiles = repository.profileDao.getAll()
        val savedProfiles = if (profileIds != null) allProfiles.filter { it.id in profileIds } else allProfiles
        val exportedProfileIds = savedProfiles.map { it.id }.toSet()
        // String forms of the ids, for matching maps and customization keys that are keyed by the
        // profile id as text.
        val exportedProfileKeys = exportedProfileIds.map { it.toString() }.toSet()
        // Computed even when SOURCES is not selected, because exportedSourceIds also filters
        // tmdbOverrides, the compat URLs and playbackPrefs in the other sections.
        val links = repository.sourceDao.getProfileLinks().filter { it.profileId in exportedProfileIds }
        val exportedSourceIds = links.map { it.sourceId }.toSet()
        val profilesJson = JSONArray()
        savedProfiles.forEach { profile ->
            profilesJson.put(repository.profileToJson(profile, cryptoSession))
        }
        root.put("profiles", profilesJson)
        // first() suspends until the setting flow emits and then takes its current value. The id
        // is written only if that profile is part of this export.
        val activeProfileId = repository.settings.activeProfileId.first()
        if (activeProfileId in exportedProfileIds) {
            root.put("activeProfileId", activeProfileId)
        }

        // Sources
        if (BackupManager.Section.SOURCES in sections) {
            val sourcesJson = JSONArray()
            // Only sources linked to an exported profile are included, so a source with no profile
            // link is never exported.
            repository.sourceDao.getAll()
                .filter { it.id in exportedSourceIds }
                .forEach { source -> sourcesJson.put(repository.sourceToJson(source, cryptoSession)) }
            root.put("sources", sourcesJson)
            val linksJson = JSONArray()
            links.forEach { link ->
                linksJson.put(JSONObject().put("profileId", link.profileId).put("sourceId", link.sourceId))
            }
            root.put("links", linksJson)
            // EPG sources and the two EPG flags below are written unfiltered, while
            // playlistAutoRefresh is limited to exported sources.
            root.put("epgSources", repository.epgSources.exportJson())
            root.put(
                "playlistAutoRefresh",
                filterBySourceIds(repository.settings.playlistAutoRefresh(), exportedSourceIds)
            )
            root.put("epgAutoRefresh", repository.settings.epgAutoRefresh())
            root.put("epgUseLogos", repository.settings.epgUseLogos())
            val defaultSourceId = repository.settings.defaultSourceId()
            if (defaultSourceId != null && defaultSourceId in exportedSourceIds) {
                root.put("defaultSourceId", defaultSourceId)
            }
        }

        // Customizations
        if (BackupManager.Section.CUSTOMIZE in sections) {
            val customizationsJson = JSONObject()
            // Customization keys carry the profile id right after the "cust_" prefix
            repository.customizations.getAll()
                .filterKeys { it.removePrefix("cust_").substringBefore('_') in exportedProfileKeys }
                .forEach { (key, value) -> customizationsJson.put(key, value) }
            root.put("customizations", customizationsJson)
            root.put("homeConfigs", filterByProfileKeys(repository.settings.homeConfigs(), exportedProfileKeys))
            root.put(
                "hideNewCategories",
                filterByProfileKeys(repository.settings.hideNewCategories(), exportedProfileKeys)
            )
            val tmdbOverrides = filterTmdbOverrides(repository.tmdbOverrides.load(), exportedSourceIds)
            // The tmdbOverrides key is left out when the filtered result is blank.
            if (tmdbOverrides.isNotBlank()) {
                root.put("tmdbOverrides", tmdbOverrides)
            }
        }

        // User data
        val userDataKinds = repository.userDataKinds(sections)
        if (userDataKinds.isNotEmpty()) {
            val entries = repository.userData.exportEntries(userDataKinds)
            val userDataJson = JSONArray()
            for (i in 0 until entries.length()) {
                val entry = entries.getJSONObject(i)
                // An entry without a "p" field falls back to -1 and is kept only if -1 is among
                // the exported ids.
                if (entry.optLong("p", -1L) in exportedProfileIds) {
                    userDataJson.put(entry)
                }
            }
            root.put("userData", userDataJson)
            // Tombstones cover the selected kinds plus EXTRA_TOMBSTONE_KINDS, restricted to
            // exported profiles. The key is omitted when none exist.
            val tombstones = repository.userData.exportTombstones(
                userDataKinds + UserDataStore.EXTRA_TOMBSTONE_KINDS,
                exportedProfileIds
            )
            if (tombstones.length() > 0) {
                root.put("tombstones", tombstones)
            }
        }

        // Settings
        if (BackupManager.Section.SETTINGS in sections) {
            val settingsJson = repository.settings.settingsJson()
            val proxyPassword = repository.settings.proxyPassword()
            // Encrypted copies of the secrets are added only when there is a password and the
            // value is non-empty.
            if (cryptoSession != null && proxyPassword.isNotEmpty()) {
                settingsJson.put("proxy_pass_enc", cryptoSession(proxyPassword))
            }
            val tmdbApiKey = repository.settings.tmdbApiKey()
            if (cryptoSession != null && tmdbApiKey.isNotEmpty()) {
                settingsJson.put("tmdb_key_enc", cryptoSession(tmdbApiKey))
            }
            val openSubApiKey = repository.settings.openSubApiKey()
            if (cryptoSession != null && openSubApiKey.isNotEmpty()) {
                settingsJson.put("opensub_api_key_enc", cryptoSession(openSubApiKey))
            }
            root.put("settings", settingsJson)
            root.put("startupModes", filterByProfileKeys(repository.settings.startupModes(), exportedProfileKeys))
            root.put(
                "startupChannels",
                filterByProfileKeys(repository.settings.startupChannels(), exportedProfileKeys)
            )
            // PINs are exported only in encrypted form, so an unencrypted backup leaves out the
            // customizePins key entirely.
            if (cryptoSession != null) {
                root.put(
                    "customizePins",
                    encryptValues(
                        filterByProfileKeys(repository.settings.customizePins(), exportedProfileKeys),
                        cryptoSession
                    )
                )
            }

            // The encryption state is passed to filterUrlEntries for each of the four compat lists
            // and for the playback preference keys below.
            val isEncrypted = cryptoSession != null
            val compatJson = JSONObject()
            compatJson.put(
                "liveMpvUrls",
                JSONArray(filterUrlEntries(repository.liveUrls.mpvUrls(), exportedSourceIds, isEncrypted))
            )
            compatJson.put(
                "liveExoUrls",
                JSONArray(filterUrlEntries(repository.liveUrls.exoUrls(), exportedSourceIds, isEncrypted))
            )
            compatJson.put(
                "vodMpvUrls",
                JSONArray(filterUrlEntries(repository.vodUrls.mpvUrls(), exportedSourceIds, isEncrypted))
            )
            compatJson.put(
                "vodExoUrls",
                JSONArray(filterUrlEntries(repository.vodUrls.exoUrls(), exportedSourceIds, isEncrypted))
            )
            root.put("compatMode", compatJson)

            val profileIdSet = savedProfiles.map { it.id }.toSet()
            // Any failure while reading playback preferences is swallowed as an empty list, so the
            // rest of the backup still succeeds.
            val playbackPrefs = runCatching { repository.database.playbackPrefsDao().getAll() }
                .getOrDefault(emptyList())
            val playbackPrefsJson = JSONArray()
            playbackPrefs
                .filter {
                    // Reuses filterUrlEntries on a one-element list to decide whether a preference
                    // key belongs to an exported source.
                    it.profileId in profileIdSet &&
                        filterUrlEntries(listOf(it.key), exportedSourceIds, isEncrypted).isNotEmpty()
                }
                .forEach { pref ->
                    val prefJson = JSONObject()
                    prefJson.put("p", pref.profileId)
                    prefJson.put("k", pref.key)
                    // Null zoom, volume or delay values are omitted, and volume and delay are
                    // stored as Int.
                    pref.zoom?.let { prefJson.put("z", it) }
                    pref.volume?.let { prefJson.put("v", it.toInt()) }
                    pref.delay?.let { prefJson.put("d", it.toInt()) }
                    playbackPrefsJson.put(prefJson)
                }
            root.put("playbackPrefs", playbackPrefsJson)

            // Profiles without an OpenSubtitles session are skipped, and each session's string
            // form is encrypted.
            if (cryptoSession != null) {
                val openSubtitlesJson = JSONArray()
                savedProfiles.forEach { profile ->
                    val session = repository.openSubtitlesSessions.get(profile.id)
                    if (session != null) {
                        openSubtitlesJson.put(
                            JSONObject().put("p", profile.id).put("session", cryptoSession(session.toString()))
                        )
                    }
                }
                root.put("openSubtitles", openSubtitlesJson)
            }
        }

        // Only the wallpaper's name goes into the JSON. The wallpaper itself is handed to the
        // payload separately.
        val wallpaper = if (BackupManager.Section.SETTINGS in sections) repository.loadWallpaper() else null
        if (wallpaper != null) {
            root.put("wallpaper", wallpaper.name)
        }
        // Called after root holds every section written above, so the attachments are collected
        // from the finished document.
        val attachments = if (BackupManager.Section.SETTINGS in sections) {
            repository.collectAttachments(root, exportedProfileIds, exportedSourceIds)
        } else {
            emptyMap()
        }

        // Write file
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        // The file name is fixed, so each export to the same directory targets the same file.
        val backupFile = File(outputDir, "owntv-backup.own")
        // The JSON is pretty-printed with a two-space indent and encoded with the password. This
        // call's return value is the last expression of runCatching and so becomes the File in the
        // Result.
        writeFileAtomically(
            backupFile,
            BackupFormat.encode(BackupPayload(root.toString(2), wallpaper, attachments), password)
        )
    }
}
