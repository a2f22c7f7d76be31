/*
 * Holds loaded pages, an optional anchor position, a config and a count of leading placeholders in
 * final fields, with value equality over all four.
 */
package unnamed;

import java.util.List;

public final class PagingState {

    public final List pages;

    public final Integer anchorPosition;

    public final rd4 config;

    public final int leadingPlaceholderCount;

    public PagingState(
            List pages, Integer anchorPosition, rd4 config, int leadingPlaceholderCount) {
        this.pages = pages;
        this.anchorPosition = anchorPosition;
        this.config = config;
        this.leadingPlaceholderCount = leadingPlaceholderCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PagingState) {
            PagingState pagingState = (PagingState) other;
            List list = pagingState.pages;
            if (pages.equals(list) && jk2.h(anchorPosition, pagingState.anchorPosition)
                    && config == pagingState.config && leadingPlaceholderCount == pagingState.leadingPlaceholderCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A sum of the parts' hashes, with 0 for a null anchorPosition; since equals needs the
        // very same config object, equal states add the same config hash.
        return pages.hashCode() + (anchorPosition != null ? anchorPosition.hashCode() : 0)
                + config.hashCode() + Integer.hashCode(leadingPlaceholderCount);
    }

    @Override
    public final String toString() {
        return "PagingState(pages=" + pages + ", anchorPosition=" + anchorPosition
                + ", config=" + config + ", leadingPlaceholderCount=" + leadingPlaceholderCount + ")";
    }
}
