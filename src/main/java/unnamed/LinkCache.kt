package unnamed

/**
 * The catalog bridge's record of stream links still in use: [secondary] maps a link's key
 * (account, profile, item) to the time, on [clock], after which it no longer counts.
 * Callers hold the cache's monitor while they use it.
 */
class LinkCache(private val clock: () -> Long) {
    val secondary = LinkedHashMap<PageKey, Long>()

    /** Drops every link whose time has passed. */
    fun pruneExpired() {
        val now = clock()
        secondary.values.removeAll { it <= now }
    }
}
