package unnamed

/**
 * The type under which Koin binds the profile DAO (`OwnTVDatabase.profileDao()`), as the
 * factories and the sync code ask for it. The sync code sees profiles as [RemoteItem]s.
 */
interface Scheduler {
    /** Every profile, oldest first. */
    suspend fun getItems(): List<RemoteItem>

    /** Stores a new profile and returns its id. */
    suspend fun add(item: RemoteItem): Long
}
