package unnamed

/** A link between a profile and a source: a row of `profile_sources`. */
data class ProfileSourceCrossRef(val profileId: Long, val sourceId: Long)
