/*
 * A callback that receives an ItemQueue, packs its four captured values into a new ItemRow, and
 * enqueues that row, wrapped in an od0, at the position equal to the current size of
 * ItemRegistry.items, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ItemListContent implements CoroutineResumer {
    public final double progress;
    public final int selectedIndex;
    public final as1 listener;
    public final CoroutineResumer bg;

    public ItemListContent(double progress, int selectedIndex, as1 listener, CoroutineResumer bg) {
        this.progress = progress;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.bg = bg;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemQueue itemQueue = (ItemQueue) obj;
        // The index is read on every call, so it tracks how many items the registry holds at that
        // moment; an empty registry gives index 0.
        int size = ItemRegistry.items.size();
        ItemRow itemRow = new ItemRow(this.progress, this.selectedIndex, this.listener, this.bg);
        ItemQueue.enqueueAt(itemQueue, size, null, new od0(1129756461, true, itemRow), 6);
        return Unit.INSTANCE;
    }
}
