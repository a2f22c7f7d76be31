/*
 * Immutable marker for a change, identified by a numeric id; equality, hashCode and toString all
 * depend on that id alone, so two events with equal ids are interchangeable.
 */
package unnamed;

public final class ChangedEvent implements ChangeMarker {
    public final long changeId;
    public ChangedEvent(long changeId) {
        this.changeId = changeId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChangedEvent)) return false;
        ChangedEvent other = (ChangedEvent) o;
        return changeId == other.changeId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(changeId);
    }

    @Override
    public final String toString() {
        return BudgetMath.describe(changeId, "Changed(id=", ")");
    }
}
