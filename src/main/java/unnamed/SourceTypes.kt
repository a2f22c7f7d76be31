package unnamed

import tv.own.owntv.core.model.SourceType

/** Lookups of [SourceType] by the name that backups and settings store. */
object SourceTypes {
    /** The type of this exact name, or null for a missing or unknown name. */
    @JvmStatic
    fun fromName(name: String?): SourceType? = SourceType.entries.firstOrNull { it.name == name }
}
