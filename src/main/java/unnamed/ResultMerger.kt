package unnamed

/** Combines category lists with a profile's hidden category ids. */
object ResultMerger {
    /** The ids of [categories] that are among [hiddenIds]. */
    @JvmStatic
    fun merge(categories: List<CategoryEntity>, hiddenIds: Set<Long>, isKids: Boolean): Set<Long> =
        categories.mapNotNullTo(LinkedHashSet()) { category -> category.id.takeIf { it in hiddenIds } }
}
