/*
 * A value object naming the item list to load. equals and hashCode compare all four fields, so two
 * requests built from the same category, id, media type and sources count as the same request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import tv.own.owntv.core.model.MediaType;

/** The item list asked for: a category of a media type over some sources, for one selected item. */
public final class ItemsRequest {
    public final Long categoryId;
    public final String id;
    public final MediaType mediaType;
    public final ArrayList sourceIds;

    public ItemsRequest(Long categoryId, String id, MediaType mediaType, ArrayList sourceIds) {
        this.categoryId = categoryId;
        this.id = id;
        this.mediaType = mediaType;
        this.sourceIds = sourceIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ItemsRequest)) return false;
        ItemsRequest other = (ItemsRequest) obj;
        // sourceIds is compared with ArrayList.equals, which is order-sensitive: sources [1, 2]
        // and [2, 1] make unequal requests. Null categoryId or id match only null.
        return Objects.equals(categoryId, other.categoryId) && Objects.equals(id, other.id)
                && mediaType == other.mediaType && Objects.equals(sourceIds, other.sourceIds);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal requests always hash alike.
        return Objects.hash(categoryId, id, mediaType, sourceIds);
    }
}
