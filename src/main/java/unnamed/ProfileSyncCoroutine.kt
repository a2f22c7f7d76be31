/*
 * Switches the app to the remote profile described by profileJson and returns the local server's
 * base URL. It maps the JSON id to a local profile row, copies the name, kids flag and PIN hash
 * onto it, and reloads the local server's data for that id while the server is stopped. It then
 * links a loopback source and syncs content if the source is empty or its policy string changed.
 * Finally it checks and stores that policy, unlinks other loopback sources, saves the mapping and
 * active profile, and marks the profile ready.
 */
package unnamed

import tv.own.owntv.core.settings.SettingsRepository
import android.content.Context
import org.json.JSONObject
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import show.madar.owntv.R
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.nav.MainSection

suspend fun ProfileSyncCoroutine(
    profileJson: JSONObject,
    feedBridge: FeedBridge,
    scope: CoroutineScope,
): String {
    val id = profileJson.getString("id")

    // Cleared first and set again only after a sync not caused by a policy change, so every other
    // path leaves it null.
    feedBridge.startSection = null

    val apiClient = feedBridge.localServer.store
    // Throws IllegalArgumentException before any database write if the store has no access to this
    // profile id.
    require(apiClient.hasProfileAccess(id))

    val koin = GlobalContext.get()
    val database = koin.get<OwnTVDatabase>()
    val settingsRepo = koin.get<SettingsRepository>()
    val sources = koin.get<SourceRepository2>()
    val all = database.sourceDao().getAll()
    // all is a snapshot taken before any source is created here, and it is reused later when
    // unlinking other loopback sources.
    val localSource = all.firstOrNull { it.profileUid == id && it.url.startsWith("http://127.0.0.1:") }
    val savedId = feedBridge.prefs.getLong("profile:$id", -1L)
    val activeId = settingsRepo.activeProfileId.first()

    // Reuse the stored profile, then the active one if it is linked to the local source, else create one
    val profileId = when {
        // -1 is the default meaning no saved mapping, and a saved id whose row no longer exists is
        // also skipped.
        savedId >= 0L && database.profileDao().getById(savedId) != null -> savedId
        localSource != null && database.sourceDao().profileIdsFor(localSource.id).contains(activeId) -> activeId
        else -> database.profileDao().insert(
            ProfileEntity(
                name = profileJson.getString("name"),
                avatarIndex = 0,
                isKids = profileJson.optBoolean("isKids"),
            )
        )
    }

    val profile = requireNotNull(database.profileDao().getById(profileId))
    val name = profileJson.getString("name")
    val isKids = profileJson.optBoolean("isKids")
    // With hasPin, a non-blank localPinHash wins, else the stored hash is kept; without hasPin the
    // hash is cleared.
    val pinHash = if (profileJson.optBoolean("hasPin")) {
        profileJson.optString("localPinHash").takeUnless { it.isBlank() } ?: profile.pinHash
    } else {
        null
    }
    database.profileDao().update(profile.copy(name = name, isKids = isKids, pinHash = pinHash))

    withContext(Dispatchers.Main.immediate) {
        // Runs on the main thread, and finishes before the server is stopped.
        feedBridge.onProfileSwitching()
    }

    feedBridge.localServer.stop()
    // The profile is marked not ready before its cache is cleared, and finally restarts the server
    // even if clearing or loading throws.
    try {
        feedBridge.localServer.store.setProfileReady(id, false)
        feedBridge.localServer.cache.clearFor(id)
        feedBridge.localServer.loader.load(id)
    } finally {
        feedBridge.localServer.start()
    }

    val source = if (localSource != null) {
        localSource.copy(isActive = true)
    } else {
        sources.createLocalSource(
            profileId,
            feedBridge.context.getString(R.string.madar_brand),
            feedBridge.localServer.baseUrl(),
            id,
            feedBridge.localServer.token,
            null,
            null,
            true,
            true,
            true,
            true,
        )
    }
    // A source returned by createLocalSource gets no extra update or cross-reference here.
    if (localSource != null) {
        sources.sourceDao.update(source)
        database.sourceDao().insertProfileSource(ProfileSourceCrossRef(profileId, source.id))
    }

    // The policy differs from the one last applied to this profile
    val policyChanged = if (localSource != null) {
        // A newly created source always counts as unchanged.
        val appliedPolicy = feedBridge.localServer.store.prefs
            .getString("applied_policy:" + profileJson.getString("id"), null)
        val kids = profileJson.optBoolean("isKids")
        // Kids profiles are capped at 7, others at 18: isKids true with effectiveMaxAge 12 gives
        // 7, and with both ages absent a kids profile also gives 7, so the string reads
        // "true|7|ar|false" when locale and hasPin are absent.
        val maxAge = (
            if (profileJson.has("effectiveMaxAge")) profileJson.getInt("effectiveMaxAge")
            else profileJson.optInt("maxAgeRating", 18)
            ).coerceIn(0, if (kids) 7 else 18)
        val locale = profileJson.optString("locale", "ar")
        appliedPolicy != "$kids|$maxAge|$locale|${profileJson.optBoolean("hasPin")}"
    } else {
        false
    }

    val contentCounts = koin.get<ContentCountRepository>()
    val counts = contentCounts.countsFor(source.id)
    val hasContent = counts.liveCount + counts.movieCount + counts.seriesCount > 0
    if (!hasContent || policyChanged) {
        try {
            var selection = ContentSelection(source.liveEnabled, source.moviesEnabled, source.seriesEnabled)
                .restrictedTo(source.contentTypes)
            val series = selection.series
            // Without a policy change the sync narrows to one type: series for kids if allowed,
            // else live, else series, else the restricted selection unchanged.
            if (!policyChanged) {
                if (profileJson.optBoolean("isKids") && series) {
                    selection = ContentSelection(false, false, true)
                } else if (selection.live) {
                    selection = ContentSelection(true, false, false)
                } else if (series) {
                    selection = ContentSelection(false, false, true)
                }
            }
            val result = sources.sync(source, selection, true) { progress ->
                feedBridge.syncProgress.value = progress
            }
            requireSyncSuccess(result)
            if (!policyChanged) {
                feedBridge.startSection = if (selection.live) {
                    MainSection.LIVE_TV
                } else if (selection.series) {
                    MainSection.SERIES
                } else {
                    MainSection.MOVIES
                }
            }
        } finally {
            // Progress is reset even when the sync or its result check throws.
            feedBridge.syncProgress.value = null
        }
    }

    val policyPrefs = feedBridge.localServer.store.prefs
    val profileKey = profileJson.getString("id")
    val kidsProfile = profileJson.optBoolean("isKids")
    val ageLimit = (
        if (profileJson.has("effectiveMaxAge")) profileJson.getInt("effectiveMaxAge")
        else profileJson.optInt("maxAgeRating", 18)
        ).coerceIn(0, if (kidsProfile) 7 else 18)
    val localeTag = profileJson.optString("locale", "ar")
    val policy = "$kidsProfile|$ageLimit|$localeTag|${profileJson.optBoolean("hasPin")}"
    // Throws IllegalStateException unless observed_policy equals the string just built; the
    // applied_policy written next is what a later call compares against.
    check(policyPrefs.getString("observed_policy:$profileKey", null) == policy)
    policyPrefs.edit().putString("applied_policy:$profileKey", policy).apply()

    // Unlink every other local source from this profile
    for (other in all.filter { it.url.startsWith("http://127.0.0.1:") && it.id != source.id }) {
        // Uses the snapshot from the start, so every loopback source except the one kept here is
        // unlinked from this profile.
        database.sourceDao().deleteProfileSource(profileId, other.id)
    }

    val context = feedBridge.context
    context.getSharedPreferences("madar_history_sync", Context.MODE_PRIVATE)
    val watchlistPrefs = context.getSharedPreferences("madar_watchlist_sync", Context.MODE_PRIVATE)
    // Throws unless id parses as a UUID and profileId is non-negative; by this point the sync and
    // link changes are already written.
    val isValidUuid = runCatching { UUID.fromString(id) }.isSuccess
    require(isValidUuid && profileId >= 0L)
    // commit writes synchronously before the in-memory and settings ids change.
    watchlistPrefs.edit().putLong("profile:$id", profileId).commit()
    feedBridge.currentProfileId = profileId
    settingsRepo.setActiveProfileId(profileId)

    // Set true only here; any throw after the reload leaves the profile marked not ready.
    feedBridge.localServer.store.setProfileReady(id, true)
    return feedBridge.localServer.baseUrl()
}
