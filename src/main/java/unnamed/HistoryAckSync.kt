/*
 * Applies one remote history entry to the local database and records an acknowledgement timestamp
 * in SharedPreferences. A non-deleted entry newer than config.limit has three outcomes: it is
 * marked as deleted, skipped when the local row is as new or newer, or upserted. Any other entry
 * deletes local history up to max(timestamp, limit), and for movies and episodes local progress
 * too. Every path except the deletion-mark path stores timestamp under ack:deviceId:ackKey.
 */
package unnamed

import android.content.SharedPreferences
import org.json.JSONObject
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType

class HistoryAckSync(
    private val database: OwnTVDatabase,
    private val profileId: Long,
    private val mediaType: MediaType,
    private val itemId: Long,
    private val payload: JSONObject,
    private val timestamp: Long,
    private val config: SyncState,
    private val ackTimes: Map<String, Long>,
    private val ackKey: String,
    private val deletedMarks: JSONObject,
    private val prefsHolder: TaggedHolder,
    private val prefsKey: String,
    private val deviceId: String
) {
    suspend fun sync() {
        val current = database.historyDao().findUpdatedAt(profileId, mediaType, itemId)
        val prefs = prefsHolder.prefs as SharedPreferences
        if (!payload.getBoolean("deleted") && timestamp > config.limit) {
            // No local entry although the key was acknowledged after the limit: record it as deleted
            if (current == null && (ackTimes[ackKey] ?: 0L) > config.limit) {
                if (!deletedMarks.has(ackKey)) deletedMarks.put(ackKey, System.currentTimeMillis())
                // check throws IllegalStateException if the commit fails. An existing mark keeps
                // its first time, and this path stores no ack.
                check(prefs.edit().putString(prefsKey, deletedMarks.toString()).commit())
                return
            }
            // Equal times count as already applied. With current 1000 and timestamp 1000 the
            // upsert is skipped, but the ack is still written.
            if (current != null && current >= timestamp) {
                prefs.edit().putLong("ack:$deviceId:$ackKey", timestamp).commit()
                return
            }
            database.historyDao().upsert(HistoryRecord(profileId, mediaType, itemId, timestamp, 1))
            prefs.edit().putLong("ack:$deviceId:$ackKey", timestamp).commit()
            return
        }
        // With timestamp 500 and limit 800, acked is 800 and rows are deleted up to 800, while the
        // ack below still stores 500.
        val acked = maxOf(timestamp, config.limit)
        database.historyDao().deleteUpTo(profileId, mediaType, itemId, acked)
        if (mediaType in listOf(MediaType.MOVIE, MediaType.EPISODE)) {
            database.progressDao().deleteUpTo(profileId, mediaType, itemId, acked)
        }
        prefs.edit().putLong("ack:$deviceId:$ackKey", timestamp).commit()
    }
}
