/*
 * Runs a PurgeQuery for one owner through the history DAO and then through the progress DAO, each
 * as a separate non-read-only transaction. Only the second call's result is returned.
 */
package unnamed

import androidx.room.util.performSuspending
import kotlin.jvm.internal.Ref
import tv.own.owntv.core.database.OwnTVDatabase

class WatchHistoryPurger(
    val database: OwnTVDatabase,
    val ownerId: Long,
    val targetId: Ref.LongRef,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val historyDao = database.historyDao() as HistoryRepository
        val l = targetId.element
        performSuspending(historyDao.db, false, true, PurgeQuery(ownerId, 2, l))
        val progressDao = database.progressDao() as ProgressDao
        // targetId is read again here, so the second purge uses whatever value the shared
        // reference holds at this point.
        val l2 = targetId.element
        return performSuspending(progressDao.db, false, true, PurgeQuery(ownerId, 4, l2))
    }
}
