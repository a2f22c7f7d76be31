/*
 * Merges imported profiles and sources from JSON into the local repositories. Profiles are matched
 * by case-insensitive name, and sources through findMatchingSource. Each imported id is recorded
 * in profileIdMap or sourceIdMap against the local row it matched or created. The links are then
 * rebuilt from those two maps. With persist false nothing is written, only matches are mapped, and
 * the function returns before the links.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import tv.own.owntv.core.model.HlsSupport

private suspend fun ProfileRepository.importProfilesAndSources(
    profilesJson: JSONArray,
    scope: (String) -> String,
    persist: Boolean,
    profileIdMap: HashMap<Long, Long>,
    localJson: JSONArray,
    stats: ImportStats,
    sourceIdMap: HashMap<Long, Long>,
    json: JSONObject,
) {
    val repo = profileRepo as EpgDataSource

    val profiles = repo.getAll()
    // Lowercased keys let "Kids" match "kids". If two local profiles share a lowercased name,
    // associateBy keeps the last one.
    val profilesByName = profiles.associateBy { it.name.lowercase() }
    // This set grows with every insert below, so two imported profiles carrying the same id cannot
    // both keep it.
    val existingProfileIds = profiles.map { it.id }.toHashSet()

    for (i in 0 until profilesJson.length()) {
        val pJson = profilesJson.getJSONObject(i)
        val incoming = ProfileRepository.parseProfile(pJson, scope)
        val existing = profilesByName[incoming.name.lowercase()]
        if (existing != null) {
            if (persist) {
                // Avatar and kids flag are overwritten, but a null imported pinHash keeps the
                // local pin.
                repo.update(
                    existing.copy(
                        avatarColor = incoming.avatarColor,
                        avatarId = incoming.avatarId,
                        isKids = incoming.isKids,
                        pinHash = incoming.pinHash ?: existing.pinHash,
                    ),
                )
            }
            // This mapping is recorded even when persist is false, so a dry run still knows which
            // profiles matched.
            profileIdMap[incoming.id] = existing.id
        } else if (persist) {
            // The imported id is kept only if it is positive and not already taken locally.
            val safeId = if (incoming.id > 0 && !existingProfileIds.contains(incoming.id)) {
                incoming
            } else {
                incoming.copy(id = 0)
            }
            val newId = repo.insert(safeId)
            // A kept id is its own key. Otherwise the insert's return value is used. For example,
            // imported id 5 that is free tracks 5, while an id of 5 that is already taken is
            // inserted as 0 and tracks the new row id.
            val trackedId = if (safeId.id != 0L) safeId.id else newId
            existingProfileIds += trackedId
            profileIdMap[incoming.id] = trackedId
        }
    }

    val sourceRepo = sourceRepo as ChannelLookupImpl
    // The list is mutable so a matched source can be removed, which lets each local source match
    // at most one incoming entry.
    val sources = sourceRepo.getAll().toMutableList()
    val existingSourceIds = sources.map { it.id }.toHashSet()

    for (i in 0 until localJson.length()) {
        val iJson = localJson.getJSONObject(i)
        val incoming = ProfileRepository.parseSource(iJson, scope)
        // Entries that parseSource cannot turn into a source are counted in stats and skipped.
        if (incoming == null) {
            stats.skippedSources += 1
            continue
        }
        val match = findMatchingSource(sources, incoming)
        if (match != null) {
            sources.remove(match)
            if (persist) {
                // Nullable fields fall back to the local value when the import has null. Name,
                // sync flags and live settings change only when their key is present in the JSON.
                // hlsSupport is taken from the import only while the local value is UNKNOWN.
                sourceRepo.update(
                    match.copy(
                        name = if (iJson.has("name")) incoming.name else match.name,
                        serverUrl = incoming.serverUrl ?: match.serverUrl,
                        username = incoming.username ?: match.username,
                        password = incoming.password ?: match.password,
                        epgUrl = incoming.epgUrl ?: match.epgUrl,
                        userAgent = incoming.userAgent ?: match.userAgent,
                        referer = incoming.referer ?: match.referer,
                        macAddress = incoming.macAddress ?: match.macAddress,
                        deviceId = incoming.deviceId ?: match.deviceId,
                        syncLive = if (iJson.has("syncLive")) incoming.syncLive else match.syncLive,
                        syncMovies = if (iJson.has("syncMovies")) incoming.syncMovies else match.syncMovies,
                        syncSeries = if (iJson.has("syncSeries")) incoming.syncSeries else match.syncSeries,
                        hlsSupport = if (match.hlsSupport == HlsSupport.UNKNOWN) incoming.hlsSupport else match.hlsSupport,
                        preferHls = if (iJson.has("preferHls")) incoming.preferHls else match.preferHls,
                        livePrerollSecs = if (iJson.has("livePrerollSecs")) incoming.livePrerollSecs else match.livePrerollSecs,
                        liveEnginePreference = if (iJson.has("liveEnginePreference")) incoming.liveEnginePreference else match.liveEnginePreference,
                        liveLatencyMode = if (iJson.has("liveLatencyMode")) incoming.liveLatencyMode else match.liveLatencyMode,
                        liveLatencyCustomSecs = if (iJson.has("liveLatencyCustomSecs")) incoming.liveLatencyCustomSecs else match.liveLatencyCustomSecs,
                    ),
                )
            }
            sourceIdMap[incoming.id] = match.id
        } else if (persist) {
            // The imported id is kept only if it is positive and not already taken locally.
            val safeId = if (incoming.id > 0 && !existingSourceIds.contains(incoming.id)) {
                incoming
            } else {
                incoming.copy(id = 0)
            }
            // New sources are stored with lastSyncedAt 0, whatever the import carried.
            val newId = sourceRepo.insert(safeId.copy(lastSyncedAt = 0L))
            val trackedId = if (safeId.id != 0L) safeId.id else newId
            existingSourceIds += trackedId
            sourceIdMap[incoming.id] = trackedId
        }
    }

    // Links need rows that were actually written, so a dry run stops here.
    if (!persist) return

    // Links are restored only when both ends were mapped to local rows.
    val linksJson = json.optJSONArray("links") ?: JSONArray()
    for (i in 0 until linksJson.length()) {
        val link = linksJson.getJSONObject(i)
        // A link whose profile or source id was never mapped is dropped.
        val newProfileId = profileIdMap[link.getLong("profileId")] ?: continue
        val newSourceId = sourceIdMap[link.getLong("sourceId")] ?: continue
        sourceRepo.insertLink(ProfileSourceLink(newProfileId, newSourceId))
    }
}
