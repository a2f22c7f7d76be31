/*
 * Collects QueuedItem entries for a fixed index from one ItemSource, in call order and keeping
 * duplicates. enqueue reads the source's owner and supplier at call time and adds nothing while
 * the owner is null.
 */
package unnamed;

import java.util.ArrayList;

public final class TrackBuilder {
    public final ItemSource source;
    public final int index;
    public final ArrayList items;

    public TrackBuilder(ItemSource source, int index) {
        this.source = source;
        this.index = index;
        this.items = new ArrayList<>();
    }

    public final int getIndex() {
        return this.index;
    }

    public final void enqueue(int i) {
        ItemSource source = this.source;
        OwnerHandle owner = source.owner;
        if (owner == null) {
            return;
        }
        ItemProvider supplier = source.supplier;
        QueuedItem item = new QueuedItem(owner, i, supplier, null);
        this.items.add(item);
    }
}
