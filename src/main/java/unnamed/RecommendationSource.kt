package unnamed

import kotlinx.coroutines.flow.Flow
import tv.own.owntv.core.model.MediaType

/** The provider categories of some sources for one content type, as the search's hide rules read them. */
interface RecommendationSource {
    fun recommendations(sourceIds: List<Long>, type: MediaType): Flow<List<CategoryEntity>>
}
