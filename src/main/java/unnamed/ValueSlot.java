package unnamed;

/**
 * A range whose count, start, end and step come from the SlotState last stored. Identity is the
 * numeric id alone.
 */
public final class ValueSlot implements ValueRange {
    public final BooleanState slotState;
    public final int id;
    public final String label;
    public final BooleanState selected;

    public ValueSlot(int profileId, String profileName) {
        this.id = profileId;
        this.label = profileName;
        this.slotState = StateFactory.create(SlotState.DEFAULT);
        this.selected = StateFactory.create(Boolean.TRUE);
    }

    public final SlotState current() {
        return (SlotState) this.slotState.getValue();
    }

    public final void update(SlotSource slotSource, int allowedMask) {
        int currentId = this.id;
        // A mask of 0 updates every slot. Otherwise a slot updates only if its id shares a bit
        // with the mask. Example: id 4 updates under mask 6 but not under mask 3.
        if (allowedMask == 0 || (allowedMask & currentId) != 0) {
            SlotState newState = slotSource.impl.slotFor(currentId);
            this.slotState.setValue(newState);
            setSelected(slotSource.impl.isShown(currentId));
        }
    }

    /**
     * The adapter arguments are ignored. Values always come from the current state.
     */
    @Override
    public final int getCount(DensityConverter adapter, Duration adapterVesion) {
        return current().count;
    }

    @Override
    public final int getEnd(DensityConverter adapter, Duration adapterVesion) {
        return current().end;
    }

    @Override
    public final int getStart(DensityConverter adapter) {
        return current().start;
    }

    @Override
    public final int getStep(DensityConverter adapter) {
        return current().step;
    }

    @Override
    public final boolean equals(Object other) {
        // Only id is compared, so slots with different labels or states are equal when their ids
        // match.
        if (this != other) {
            return (other instanceof ValueSlot) && this.id == ((ValueSlot) other).id;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }

    public final void setSelected(boolean selected) {
        this.selected.setValue(selected);
    }

    @Override
    public final String toString() {
        int count = current().count;
        int start = current().start;
        int end = current().end;
        int step = current().step;
        StringBuilder sb = new StringBuilder(this.label);
        sb.append("(");
        sb.append(count);
        sb.append(", ");
        sb.append(start);
        StringUtils.appendInts(end, step, ", ", ", ", sb);
        sb.append(")");
        return sb.toString();
    }
}
