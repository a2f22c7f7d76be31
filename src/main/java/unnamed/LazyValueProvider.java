/*
 * Supplies an integer on demand, read fresh from the owner at each call: kind 0 gives the
 * snapshot's count, and any other kind gives the current layout's size.
 */
package unnamed;

public final class LazyValueProvider implements ActionHandler {
    public final int kind;
    public final hr2 owner;

    public LazyValueProvider(hr2 playerHandle, int i) {
        this.owner = playerHandle;
        this.kind = i;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.owner.snapshot().count);
            default:
                return Integer.valueOf(((PagerLayout) this.owner.layoutState.getValue()).size);
        }
    }
}
