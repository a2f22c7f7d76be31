/*
 * Toggles one item id in a list and hands the new list to the repository. A non-negative index
 * means the item is present and gets removed; a negative index means it gets added at the end.
 * When removing with enabled set, the selection first moves to the next item, or to the previous
 * one if there is no next.
 */
package unnamed;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class SelectionUpdateAction implements ActionHandler {
    public final int index;
    public final boolean enabled;
    public final StreamRepository adapter;
    public final SelectableItem item;
    public final zw3 items;
    public final zw3 selected;

    public SelectionUpdateAction(int index, boolean enabled, StreamRepository adapter, SelectableItem item, zw3 items, zw3 selected) {
        this.index = index;
        this.enabled = enabled;
        this.adapter = adapter;
        this.item = item;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public final Object invoke() {
        String id = item.id;
        int i = index;
        ReadableCell itemsState = this.items;
        if (i >= 0 && enabled) {
            // For example, with list [a, b, c] and index 2 there is no item at 3, so selection
            // moves to b at index 1; a one-item list leaves null selected.
            String neighbour = (String) ListHelpers.getOrNull(i + 1, (List) itemsState.getValue());
            if (neighbour == null) {
                neighbour = (String) ListHelpers.getOrNull(i - 1, (List) itemsState.getValue());
            }
            this.selected.setValue(neighbour);
        }
        // Only the repository receives the new list; the items holder itself is not written here.
        ArrayList list = i >= 0 ? ListHelpers.minusItem((List) itemsState.getValue(), id) : ListHelpers.plusItem((List) itemsState.getValue(), id);
        this.adapter.setItems(list);
        return Unit.INSTANCE;
    }
}
