package unnamed

object ProfileUtils {
    /** A profile is usable when its row exists. */
    @JvmStatic
    fun isUsable(profile: Profile?): Boolean = profile?.entity != null
}
