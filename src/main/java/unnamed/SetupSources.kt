package unnamed

import tv.own.owntv.core.model.SourceType
import tv.own.owntv.core.sync.SyncScopeChoice

/**
 * The add-source step of the setup wizard: the new source is synced through the wizard's
 * [SyncManager] for the wizard's profile. The parts of [available] whose scope is Later are left
 * out of the first sync ([SourceInput] keeps the choice for the source); the source row is stored
 * and linked to the profile when the manager asks for it, and dropped by the manager again when
 * its first sync fails. Xtream (SourceImportCoroutine), M3U (SourceAddCoroutine) and Stalker
 * (SourceCreateCoroutine's 14-argument form, AddSourceAction) sources come this way; a Stalker
 * portal's MAC is kept trimmed, its blank serial, device ids and signature are none.
 */
suspend fun SetupViewModel.addSetupSource(
    type: SourceType,
    name: String,
    url: String,
    username: String?,
    password: String?,
    mac: String?,
    serialNumber: String?,
    deviceId: String?,
    deviceId2: String?,
    signature: String?,
    epgUrl: String?,
    userAgent: String?,
    available: ContentSelection,
    scope: SourceInput,
    preferHls: Boolean,
) {
    val requested = ContentSelection(
        available.live && scope.live == SyncScopeChoice.Now,
        available.movies && scope.movies == SyncScopeChoice.Now,
        available.series && scope.series == SyncScopeChoice.Now,
    )
    val sourceUrl = url.trim()
    // A playlist on the device itself needs no network; every other source does.
    val local = type == SourceType.M3U &&
        (sourceUrl.startsWith("/") || sourceUrl.startsWith("file:", ignoreCase = true) || sourceUrl.startsWith("content:", ignoreCase = true))
    sync.addSource(scope, requested, available, requested != available, !local) { profileId ->
        fun row(id: Long) = Channel(
            id, name, type, sourceUrl, username, password,
            mac?.trim(), emptyToNull(serialNumber), emptyToNull(deviceId), emptyToNull(deviceId2), emptyToNull(signature),
            emptyToNull(epgUrl), emptyToNull(userAgent), available.live, available.movies, available.series,
            tv.own.owntv.core.model.HlsSupport.UNKNOWN, preferHls, 0, null, null, 0, System.currentTimeMillis(), null,
        )
        // Not cancelled halfway (the step's Cancel): the manager gets the stored row and drops it, no orphan is left.
        kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable) {
            val sourceId = sources.insert(row(0L))
            sources.insertLink(SourceLink(profileId, sourceId))
            sources.getChannel(sourceId) ?: row(sourceId)
        }
    }
}

/** Text of an optional field: blank text is none. */
private fun emptyToNull(text: String?): String? = text?.trim()?.takeUnless { it.isEmpty() }
