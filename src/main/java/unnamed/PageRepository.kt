/*
 * Caches parsed program lists per request key for one account, expiring each entry, and fetches
 * from the API on a miss. Every cache access holds `lock`. `setAccountId` bumps `generation` and
 * clears the cache, so a fetch begun before the switch fails its snapshot checks instead of
 * storing the old account's data. Reads and fetches both pass results through `toFlow` for the
 * time window and offset.
 */
package unnamed

import java.util.UUID
import kotlinx.coroutines.sync.Mutex

class PageRepository(
    private val session: ProfileProvider,
    private val api: ProfileApi,
) {
    private var accountId: String? = null
    private var generation = 0L
    private val clock: () -> Long = DefaultClock
    private val lock = Any()
    /**
     * With access order enabled, a read moves its entry to the end, so removing the first key
     * evicts the least recently used entry.
     */
    private val cache = LinkedHashMap<String, ExpiringPrograms>(32, 0.75f, true)
    /**
     * Keys are spread over 16 mutexes by hash, so different keys can share one.
     */
    private val cacheLocks = Array(16) { Mutex() }
    private val limiter = RequestLimiter(2)

    fun setAccountId(accountId: String) {
        synchronized(lock) {
            this.accountId = accountId
            generation += 1
            cache.clear()
        }
    }

    fun getCachedPages(request: CacheRequest): List<Program>? = synchronized(lock) {
        val current = accountId
        if (current == null || current != session.currentAccountId()) return null
        val key = cacheKey(request)
        // An entry whose `expires` is at or before the current clock counts as missing and is
        // removed below.
        val programs = cache[key]?.takeIf { it.expires > clock() }?.programs
        if (programs == null) cache.remove(key)
        programs
    }

    fun getKeyForTimestamp(timestamp: Long): String? = synchronized(lock) {
        if (accountId != session.currentAccountId()) return null
        cache.values
            .asSequence()
            .flatMap { it.programs }
            .firstOrNull { it.timestamp == timestamp }
            ?.key
    }

    fun getPagesFromCache(request: CacheRequest, from: Long, to: Long, offsetMinutes: Int): List<Program>? {
        val programs = getCachedPages(request)
        return programs?.let { toFlow(it, from, to, offsetMinutes) }
    }

    suspend fun fetchPages(request: CacheRequest, from: Long, to: Long, offsetMinutes: Int): List<Program>? {
        // A null id throws `IllegalStateException`, and a non-UUID id makes `UUID.fromString`
        // throw `IllegalArgumentException`.
        val id = checkNotNull(request.id)
        UUID.fromString(id)
        val snapshot = synchronized(lock) {
            val current = requireNotNull(accountId)
            check(current == session.currentAccountId())
            Pair(current, generation)
        }
        // Masking with `Int.MAX_VALUE` clears the sign bit, so a negative hash still gives an
        // index from 0 to 15.
        val mutex = cacheLocks[(cacheKey(request).hashCode() and Int.MAX_VALUE) % cacheLocks.size]
        mutex.lock()
        try {
            synchronized(lock) { checkPair(snapshot) }
            // Another coroutine may have filled this key while this one waited for the mutex.
            getCachedPages(request)?.let { return toFlow(it, from, to, offsetMinutes) }
            limiter.acquire()
            val list = try {
                synchronized(lock) { checkPair(snapshot) }
                val response = api.fetchPrograms(snapshot.accountId, id)
                check(response.optString("status") != "busy")
                parsePrograms(response, request)
            } finally {
                limiter.release()
            }
            synchronized(lock) {
                checkPair(snapshot)
                cache[cacheKey(request)] = ExpiringPrograms(
                    clock() + if (list.isEmpty()) 60_000L else 300_000L,
                    list,
                )
                while (cache.size > 32) cache.remove(cache.keys.first())
            }
            return toFlow(list, from, to, offsetMinutes)
        } finally {
            mutex.unlock()
        }
    }

    private fun checkPair(snapshot: Pair<*, *>) {
        check(snapshot.accountId == session.currentAccountId() && snapshot.generation == generation)
    }

    companion object {
        fun cacheKey(request: CacheRequest): String = CacheKeys.join(request.scope, "/", request.id)

        fun toFlow(programs: List<Program>, from: Long, to: Long, offsetMinutes: Int): List<Program> {
            // For example, `offsetMinutes` = 30 gives 1,800,000 ms. The range `from until to`
            // excludes `to`.
            val offsetMillis = offsetMinutes * 60_000L
            return programs.asSequence()
                .filter { it.timestamp + offsetMillis in from until to }
                .map { it.shiftedBy(offsetMillis) }
                .toList()
        }
    }
}
