package unnamed

/** Looks up a profile's row for the content search (its kids flag decides the kids rules). */
interface EpgProvider {
    suspend fun remoteItemFor(profileId: Long): ProfileEntity?
}
