package unnamed;

import java.util.ArrayList;

import tv.own.owntv.core.model.MediaType;

/**
 * What a category editor lists: items of one media type, in a provider category
 * ({@code categoryId}) or, with search text, across the chosen source; {@code memberIds} are the
 * items already in the custom category.
 */
public final class CategoryRequest {
    public final MediaType mediaType;
    public final Long categoryId;
    public final String filterText;
    public final ArrayList memberIds;

    public CategoryRequest(MediaType mediaType, Long categoryId, String filterText, ArrayList memberIds) {
        mediaType.getClass();
        memberIds.getClass();
        this.mediaType = mediaType;
        this.categoryId = categoryId;
        this.filterText = filterText;
        this.memberIds = memberIds;
    }

    /** Whether there is search text: the items then come from the whole source, not a category. */
    public final boolean isFiltered() {
        return filterText != null && !filterText.trim().isEmpty();
    }
}
