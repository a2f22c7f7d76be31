/*
 * Immutable value naming a point in selectable text by its resolved direction, an offset and the
 * id of the selectable it belongs to. It has value semantics: equals compares all three fields and
 * hashCode is built from the same three.
 */
package unnamed;

import androidx.compose.ui.text.style.ResolvedTextDirection;

public final class AnchorInfo {
    public final ResolvedTextDirection direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(ResolvedTextDirection direction, int i, long j) {
        this.direction = direction;
        this.offset = i;
        this.selectableId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo anchorInfo = (AnchorInfo) obj;
        return this.direction == anchorInfo.direction && this.offset == anchorInfo.offset && this.selectableId == anchorInfo.selectableId;
    }

    /**
     * The Long hash of selectableId is added to BudgetMath.mixHash of offset and direction's hash
     * times 31, so two anchors equal under equals always get the same hash.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(this.selectableId) + BudgetMath.mixHash(this.offset, this.direction.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnchorInfo(direction=");
        sb.append(this.direction);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", selectableId=");
        return StringBuilders.appendAndBuild(this.selectableId, ")", sb);
    }
}
