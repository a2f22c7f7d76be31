package unnamed

/**
 * Which content types of a catalog source are due for an import: a [CatalogState] (live, movies,
 * series), which SourceRepository2.syncSource takes as its scope.
 */
typealias CatalogChanges = CatalogState

/**
 * The bridge's change check: a type of [source] counts as changed when the account catalog's
 * revision for it differs from the revision at which the bridge last listed it whole (or is
 * unknown). Only the types the source syncs are checked.
 */
class CatalogChangeCheck(private val catalog: CatalogSync) {
    suspend fun checkChanges(source: Channel, profile: String): CatalogChanges {
        suspend fun changed(kind: String): Boolean {
            val revision = catalog.fetchCatalogRevision(kind, profile) ?: return true
            return revision != catalog.completedRevision(profile, kind)
        }
        return CatalogChanges(
            source.syncLive && changed("channel"),
            source.syncMovies && changed("movie"),
            source.syncSeries && changed("series"),
        )
    }
}
