/*
 * Runs one of two cleanup actions, chosen by which public constructor built the object. The
 * private constructor stores the owner as Any together with a kind flag, and clean casts the owner
 * back according to that flag, so the two must stay paired. For kind 0, two blocks keyed by userId
 * and timestamp run first. A count query then stops the cleanup unless it returns zero. Only then
 * is the entry's file deleted and its row removed.
 */
package unnamed

import java.io.File

import org.json.JSONObject

class CacheCleaner private constructor(
    private val kind: Int,
    private val owner: Any,
    private val userId: Long,
    private val timestamp: Long,
    private val days: Int,
) {

    /**
     * Kind 0 path; days is not used here and is stored as 0.
     */
    constructor(repository: CacheRepository, userId: Long, timestamp: Long) :
        this(0, repository, userId, timestamp, 0)

    /**
     * Kind 1 path; clean's receiver must then be a PreferenceEditor.
     */
    constructor(store: SettingsStore, userId: Long, timestamp: Long, days: Int) :
        this(1, store, userId, timestamp, days)

    // Kind 0 removes a cached entry and its file; kind 1 records an entry in the preferences
    suspend fun clean(receiver: Any?) {
        if (kind == 0) {
            val repository = owner as CacheRepository
            QueryRunner.perform((repository.dao as CacheDaoImpl).db, false, true, CacheIdPairBlock(userId, 14, timestamp))
            QueryRunner.perform((repository.dao as CacheDaoImpl).db, false, true, CacheIdPairBlock(userId, 17, timestamp))
            // This block takes timestamp first and userId last, the reverse of the two blocks
            // above. Any nonzero count leaves both the file and the row in place.
            val count = QueryRunner.perform(
                (repository.dao as CacheDaoImpl).db,
                true,
                false,
                CacheIdPairBlock(timestamp, 15, userId),
            ) as Number
            if (count.toInt() != 0) {
                return
            }
            val value = QueryRunner.perform(
                (repository.dao as CacheDaoImpl).db,
                true,
                false,
                CacheIdBlock(timestamp, 14),
            ) as CacheEntry?
            if (value != null) {
                // A failed delete is ignored, whether it returns false or throws, so the row below
                // is still removed.
                try {
                    File(value.filePath).delete()
                } catch (e: Throwable) {
                }
            }
            (repository.dao as CacheDaoImpl).delete(timestamp)
            return
        }
        val preferences = receiver as PreferenceEditor
        // A missing or unparsable stored value starts a fresh object, which drops whatever entries
        // were stored before.
        val json = try {
            JSONObject((preferences.get(SettingsStore.ENTRIES_KEY) as String?) ?: "{}")
        } catch (e: Throwable) {
            JSONObject()
        }
        // Entries are keyed by userId, so calling again for the same user overwrites its pair. For
        // example, userId 42 yields {"42":{"at":timestamp,"days":days}}.
        json.put(userId.toString(), JSONObject().put("at", timestamp).put("days", days))
        preferences.set(SettingsStore.ENTRIES_KEY, json.toString())
    }
}
