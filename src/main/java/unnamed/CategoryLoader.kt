/*
 * Rebuilds the provider-category rows for one source and media type from a map of names to remote
 * category ids. It gathers every id in the map, loads the matching local category rows in pages of
 * 400, and maps each row's externalId to its local id. It then fetches a key list for the source
 * from the channel, movie or series DAO. Only names found in that list yield ProviderCategory
 * rows, one per id that has a local category. A block built from the source and type runs before
 * the new rows are written in pages of 400.
 */
package unnamed

import java.util.LinkedHashMap
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType

class CategoryLoader(
    private val limitId: Condition,
    private val idsByName: Map<String, Set<String>>,
    private val mediaType: MediaType,
    private val database: OwnTVDatabase,
    private val sourceId: Long,
) {

    suspend fun load() {
        // check throws IllegalStateException when the condition is false, so nothing is read or
        // written.
        check(limitId.evaluate() as Boolean)
        // Ids are deduplicated and sorted before chunking. For example, 950 distinct ids give
        // pages of 400, 400 and 150.
        val remoteIds = ListOps.chunked(ListOps.sorted(ListOps.distinct(IterableOps.flatten(idsByName.values))), 400)
        val result = ArrayList<CategoryEntity>()
        for (page in remoteIds) {
            MutableCollectionOps.addAll(
                result,
                (database.categoryDao() as CategoryDaoImpl).findAll(sourceId, mediaType, page),
            )
        }
        val capacity = MapSizes.capacityFor(IterableOps.sizeOrDefault(result))
        // The capacity is never below 16.
        val localNames = LinkedHashMap<String, Long>(if (capacity < 16) 16 else capacity)
        for (entity in result) {
            // A row without an externalId throws. If two rows share an externalId, the later row's
            // id wins.
            val categoryName = entity.externalId ?: throw IllegalArgumentException("Required value was null.")
            val categoryId = entity.id
            localNames[categoryName] = categoryId
        }
        // Every media type other than LIVE and MOVIE goes through the series DAO.
        val active = when (mediaType) {
            MediaType.LIVE -> database.channelDao().let { dao ->
                QueryRunner.perform((dao as ChannelDaoImpl).db, true, false, ChannelIdBlock(sourceId, 3))
            }

            MediaType.MOVIE -> database.movieDao().let { dao ->
                QueryRunner.perform((dao as MovieDaoImpl).db, true, false, SourceDatabaseTask(sourceId, 3))
            }

            else -> database.seriesDao().let { dao ->
                QueryRunner.perform((dao as SeriesDaoImpl).db, true, false, SourceDatabaseTask(sourceId, 18))
            }
        } as List<*>
        val localKeys = ListOps.toSet(active)
        val result2 = ArrayList<ProviderCategory>()
        for ((normalizedName, ids) in idsByName) {
            // A name missing from the key list adds nothing. Ids that have no local category are
            // skipped silently.
            val entries = if (!localKeys.contains(normalizedName)) {
                emptyList()
            } else {
                val matched = ArrayList<ProviderCategory>()
                for (id in ids) {
                    val categoryId = localNames[id]
                    if (categoryId != null) {
                        matched.add(ProviderCategory(sourceId, mediaType, normalizedName, categoryId))
                    }
                }
                matched
            }
            MutableCollectionOps.addAll(result2, entries)
        }
        database.providerCategoryDao().let { dao ->
            val impl = dao as ProviderCategoryDaoImpl
            QueryRunner.perform(impl.db, false, true, ProviderCategoryTypeBlock(sourceId, impl, mediaType))
        }
        for (page in ListOps.chunked(result2, 400)) {
            database.providerCategoryDao().let { dao ->
                val impl = dao as ProviderCategoryDaoImpl
                QueryRunner.perform(impl.db, false, true, ProviderCategoryListBlock(21, impl, page))
            }
        }
        // Runs after all writes, so a condition that has turned false only throws once the rows
        // are already stored.
        check(limitId.evaluate() as Boolean)
    }
}
