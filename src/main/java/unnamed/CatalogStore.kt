package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * In-process status store of the "Now Trending" builds: the sources whose build is pending or
 * running (by source id), and the status of the last finished refresh (null until one finishes).
 */
class CatalogStore {
    val pendingBuilds = MutableStateFlow<Map<Long, CatalogEntry>>(emptyMap())

    val lastRefresh = MutableStateFlow<RefreshStatus?>(null)
}
