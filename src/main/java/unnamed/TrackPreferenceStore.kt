/*
 * Serializes saving and fetching of the active profile's playback preferences. A `CacheKey` pairs
 * the active profile id with the revision counter. Saving and refreshing check that key under
 * `trackLock`, then write or fetch under `keyLock` alone. `applyTrack` then publishes the result
 * to `listener` and `cacheStore` only if both the id and the revision still match. `selectTrack`
 * bumps the revision and emits the cached entry, so results still in flight for the older key are
 * dropped.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TrackPreferenceStore(
    val profileProvider: ProfileProvider,
    val store: NodeCache,
    val listener: StateSink,
    val cacheStore: Store,
    val fetcher: Fetcher,
    val writer: Writer
) {
    // Bumped on every switch to the active key, so results computed for an older key are dropped.
    var revision: Long = 0

    val keyLock = Mutex()
    val trackLock = Mutex()

    suspend fun selectTrack(key: String) {
        trackLock.withLock {
            if (profileProvider.activeId() == key) {
                revision++
                val entry = store.get(key) as PlaybackPreferences? ?: PlaybackPreferences()
                cacheStore.emit(entry)
            }
        }
    }

    suspend fun applyTrack(k: CacheKey, entry: PlaybackPreferences) {
        trackLock.withLock {
            if (matches(k)) {
                listener.put(k.key, entry)
                cacheStore.emit(entry)
            }
        }
    }

    fun matches(k: CacheKey): Boolean {
        return profileProvider.activeId() == k.key && revision == k.revision
    }

    suspend fun savePreferences(preferences: Map<String, Any?>) {
        val k = checkNotNull(currentKey())

        keyLock.withLock {
            trackLock.withLock {
                // Throws if the key became stale after `currentKey`; `trackLock` is released
                // before the write, so `selectTrack` is not blocked during it.
                check(matches(k))
            }

            val entry = writer.write(k.key, preferences)
            applyTrack(k, entry)
        }
    }

    suspend fun refresh() {
        val k = currentKey() ?: return
        keyLock.withLock {
            trackLock.withLock {
                if (!matches(k)) return
            }

            val entry = fetcher.fetch(k.key)
            applyTrack(k, entry)
        }
    }

    suspend fun currentKey(): CacheKey? {
        trackLock.withLock {
            val key = profileProvider.activeId() ?: return null
            return CacheKey(revision, key)
        }
    }
}
