/*
 * Records playback history and optionally syncs it, and loads enrichment data for items through a
 * channel's stored mapping.
 */
package unnamed

suspend fun streamLinkLoad(
    controller: MediaController,
    ref: MediaRef,
    value: String,
    entry: MediaEntry,
    skipSync: Boolean,
) {
    val history   = controller.history
    val key = ref.key
    // Assumes the profile state is an ActiveProfile; any other state makes the cast throw
    // ClassCastException.
    val profileId   = (controller.profiles.state.value as ActiveProfile).id
    history.record(profileId, ref.type, value, entry.position)
    if (!skipSync) {
        // Keys with the custom: prefix are recorded locally, and others are submitted to sync.
        if (key.startsWith("custom:")) history.recordCustom(profileId, ref.type, ref.key, entry.position)
        else controller.sync.submit(profileId, ref.type, SyncAction(3, entry.title, key))
    }
}

suspend fun loadEnrichedItems(
    service: EnrichmentService,
    items: List<Any?>,
    channel: ChannelInfo,
): Any {
    val snapshot = service.settingsStore.load()
    // Returns an empty map when enrichment is off or there are no items.
    if (!snapshot.settings.enrich || items.isEmpty()) return emptyMap<Any?, Any?>()
    val profileId = service.settingsStore.activeProfileId()
    val profile = service.profiles.find(profileId)
    val adult = isTrue(profile?.isAdult)
    val base = "tv:${channel.sourceId}:${channel.streamId ?: channel.name}"
    // non-adult profiles use a separate mapping key
    val key = if (!adult) base + ":kids" else base
    val mapping = service.mappings.find(key)
    // Without a mapped id there is nothing to enrich.
    val mappedId = mapping?.mappedId ?: return emptyMap<Any?, Any?>()
    return service.loadEnriched(mappedId, items, snapshot.locale())
}
