package unnamed

/** Combines category lists with a profile's hidden category ids. */
object ResultMerger {
    /** The ids of [categories] that are among [hiddenIds]. */
    @JvmStatic
    fun merge(categories: List<CategoryEntity>, hiddenIds: Set<Long>, isKids: Boolean): Set<Long> =
        categories.mapNotNullTo(LinkedHashSet()) { category -> category.id.takeIf { it in hiddenIds } }

    /**
     * Whether a kids profile's lists leave out a category or channel of this name: one that names
     * adult content ("adult", "xxx", "18+"). A guess by the name: no file shows the rule.
     */
    @JvmStatic
    fun isRestricted(name: String?): Boolean {
        val lower = name?.lowercase() ?: return false
        return "adult" in lower || "xxx" in lower || "18+" in lower
    }
}
