/*
 * Compose WindowInsets backed by state holders: update copies one inset type and its visibility
 * out of a WindowInsetsCompat, and the edge getters return whatever was stored last. The type id
 * also serves as the bit tested against the update mask.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets of one type whose left, top, right and bottom come from the Insets last stored.
 * Identity is the numeric type id alone.
 */
public final class ValueSlot implements WindowInsets {
    public final zw3 slotState;
    public final int id;
    public final String label;
    public final zw3 selected;

    public ValueSlot(int profileId, String profileName) {
        this.id = profileId;
        this.label = profileName;
        // Starts at Insets.NONE and visible, so every edge reads 0 until the first matching
        // update.
        this.slotState = SnapshotStates.mutableStateOf(Insets.NONE);
        this.selected = SnapshotStates.mutableStateOf(Boolean.TRUE);
    }

    public final Insets current() {
        return (Insets) this.slotState.getValue();
    }

    public final void update(WindowInsetsCompat slotSource, int allowedMask) {
        int currentId = this.id;
        // A mask of 0 accepts every update; otherwise only masks that share a bit with id apply.
        // With id 2, mask 3 updates, while mask 4 leaves the stored insets and visibility
        // unchanged.
        if (allowedMask == 0 || (allowedMask & currentId) != 0) {
            Insets newState = slotSource.getInsets(currentId);
            this.slotState.setValue(newState);
            setSelected(slotSource.isVisible(currentId));
        }
    }

    @Override
    public final int getLeft(Density adapter, LayoutDirection adapterVesion) {
        return current().left;
    }

    @Override
    public final int getRight(Density adapter, LayoutDirection adapterVesion) {
        return current().right;
    }

    @Override
    public final int getTop(Density adapter) {
        return current().top;
    }

    @Override
    public final int getBottom(Density adapter) {
        return current().bottom;
    }

    @Override
    public final boolean equals(Object other) {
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
        int left = current().left;
        int top = current().top;
        int right = current().right;
        int bottom = current().bottom;
        // Produces label(left, top, right, bottom), for example label(0, 24, 0, 48) when those are
        // the stored edges.
        StringBuilder sb = new StringBuilder(this.label);
        sb.append("(");
        sb.append(left);
        sb.append(", ");
        sb.append(top);
        StringUtils.appendInts(right, bottom, ", ", ", ", sb);
        sb.append(")");
        return sb.toString();
    }
}
