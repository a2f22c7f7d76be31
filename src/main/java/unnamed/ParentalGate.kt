package unnamed

import tv.own.owntv.core.database.ProfileDaoImpl

/**
 * The parental check run before a movie (MoviePlaybackRecorder) or an episode queue
 * (PlayEpisodeQueueAction, as [PlaybackGate]) plays for a current profile: false ends the call
 * before any playback. Its plainest form from what the callers and the profile rows show: the
 * profile row must still exist. Which categories a kids profile (or a profile with a PIN) may not
 * open is shown by no file (ParentalControl has no member; no table or setting holds category
 * locks), so no category comparison is made here.
 */
object ParentalGate {
    @JvmStatic
    suspend fun allows(profileId: Long, categoryId: Long?, profileDao: ProfileDaoImpl, lockSettings: ParentalControl): Boolean {
        // A profile that no longer exists plays nothing.
        profileDao.get(profileId) ?: return false
        return true
    }
}

/** The episode queue's name and argument order for [ParentalGate.allows]. */
object PlaybackGate {
    @JvmStatic
    suspend fun check(profileId: Long, categoryId: Long?, parentalControls: ParentalControl, profileStore: ProfileDaoImpl): Boolean =
        ParentalGate.allows(profileId, categoryId, profileStore, parentalControls)
}
