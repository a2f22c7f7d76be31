package unnamed

import tv.own.owntv.core.database.HistoryDaoImpl

/**
 * What records a watched item (EpgLoadCoroutine mode 1): the active profile (null when none) and
 * the watch history table.
 */
interface WatchHistoryWriter {
    suspend fun activeProfileId(): Long?

    val historyDao: HistoryDaoImpl
}
