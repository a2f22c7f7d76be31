package unnamed

/**
 * Counts of one sync or rebuild: items added, updated, removed and failed (SyncManager sums them
 * over the synced sources).
 */
data class SyncStats(
    @JvmField val added: Int,
    @JvmField val updated: Int,
    @JvmField val removed: Int,
    @JvmField val failed: Int,
)
