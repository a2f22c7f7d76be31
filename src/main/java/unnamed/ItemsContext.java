/*
 * Key made of an optional category id, a required media type and a list of source ids, with
 * equality over all three fields.
 */
package unnamed;

import java.util.ArrayList;

import tv.own.owntv.core.model.MediaType;

public final class ItemsContext {
  public final Long categoryId;
  public final MediaType mediaType;
  public final ArrayList sourceIds;

  public ItemsContext(Long categoryId, MediaType mediaType, ArrayList sourceIds) {
    // getClass() rejects a null mediaType. categoryId may be null, and sourceIds is not checked.
    mediaType.getClass();
    this.categoryId = categoryId;
    this.mediaType = mediaType;
    this.sourceIds = sourceIds;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      // categoryId is compared through Strings.equal, mediaType by reference and sourceIds by list
      // equality.
      return obj instanceof ItemsContext
          && Strings.equal(this.categoryId, ((ItemsContext) obj).categoryId)
          && this.mediaType == ((ItemsContext) obj).mediaType
          && this.sourceIds.equals(((ItemsContext) obj).sourceIds);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    Long categoryId = this.categoryId;
    // Expands to (c * 31 + m) * 31 + s, where a null categoryId counts as 0. For example c = 1, m
    // = 2, s = 3 gives 33 * 31 + 3 = 1026.
    return this.sourceIds.hashCode()
        + ((this.mediaType.hashCode() + ((categoryId == null ? 0 : categoryId.hashCode()) * 31)) * 31);
  }

  @Override
  public final String toString() {
    return "ItemsCtx(categoryId="
        + this.categoryId
        + ", mediaType="
        + this.mediaType
        + ", sourceIds="
        + this.sourceIds
        + ")";
  }
}
