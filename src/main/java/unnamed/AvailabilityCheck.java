/*
 * Answers an availability query by asking the store whether it holds an item at the fixed index
 * ext within the range the holder contains at the time of the call.
 */
package unnamed;

public final class AvailabilityCheck implements Availability {
    public final AvailabilityStore store;
    public final ObjectHolder dimension;
    public final int ext;

    public AvailabilityCheck(AvailabilityStore availabilityStore, ObjectHolder dimension, int i) {
        this.store = availabilityStore;
        this.dimension = dimension;
        this.ext = i;
    }

    @Override
    public final boolean isAvailable() {
        return this.store.hasItemAt((ItemRange) this.dimension.value, this.ext);
    }
}
