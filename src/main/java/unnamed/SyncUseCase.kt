package unnamed

import kotlinx.coroutines.CancellationException

class SyncUseCase(
    private val source: GuideSource,
    private val store: SourceStore,
    private val mapper: ChannelKeyMapper,
) {
    suspend fun syncAll() {
        if (source.shouldSkip()) return
        // Any failure ends the pass early and goes to the caller; completion is not reported.
        val names = source.loadEntries().mapTo(mutableSetOf(), SourceEntry::key)
        for (channel in store.loadChannels()) {
            val key = mapper.keyFor(channel) ?: continue
            if (key in names) continue
            // Adding the key means later channels mapping to it create no second entry.
            names.add(key)
            val record = source.createEntry(channel.sourceId, key, channel.region)
            val started = System.currentTimeMillis()
            // A failed entry records its error message and the loop continues (a cancellation ends
            // the pass); success records null.
            runCatching {
                mapper.syncEntry(record.id, record.key, record.region) { }
            }.onSuccess {
                source.recordResult(record.id, started, null)
            }.onFailure {
                if (it is CancellationException) throw it
                source.recordResult(record.id, started, it.message)
            }
        }
        source.completeSync()
    }
}
