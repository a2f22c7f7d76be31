package unnamed

import tv.own.owntv.core.model.MediaType

/** A provider category of a source: a row of `categories` ([externalId] is the provider's id, `remoteId`). */
data class CategoryEntity(
    @JvmField val id: Long,
    @JvmField val sourceId: Long,
    val mediaType: MediaType,
    val remoteId: String?,
    @JvmField val name: String,
    val sortOrder: Int,
) {
    val externalId: String? get() = remoteId
}
