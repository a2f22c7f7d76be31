package unnamed;

import java.util.Objects;

/**
 * The metadata line of a catalog item (the name its callers use): the item's id and name, and the
 * enrichment text that an item row shows beside the name when metadata enrichment is on
 * (TogetherScreenContent's item row, an episode row of ResultCallback).
 */
public final class CoroutineFlow {
    public final long id;
    public final String name;
    /** The text shown under the item's name; null when there is none. */
    public final String metadataText;

    public CoroutineFlow(long id, String name, String metadataText) {
        this.id = id;
        this.name = name;
        this.metadataText = metadataText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoroutineFlow)) {
            return false;
        }
        CoroutineFlow that = (CoroutineFlow) other;
        return id == that.id && Objects.equals(name, that.name) && Objects.equals(metadataText, that.metadataText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, metadataText);
    }

    @Override
    public String toString() {
        return "CoroutineFlow(id=" + id + ", name=" + name + ", metadataText=" + metadataText + ")";
    }
}
