package unnamed

/**
 * The artwork and text of a home hero item (HomeViewModel2.loadHeroDetails): the backdrop image
 * URL, the title logo URL and the overview, each null where the metadata has none.
 */
data class HeroDetails(
    val backdropUrl: String?,
    val logoUrl: String?,
    val overview: String?,
)
