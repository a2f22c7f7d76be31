package unnamed

/** The range of the volume steps that the player's volume control moves through (min to max, inclusive). */
data class VolumeRange(val min: Int, val max: Int)
