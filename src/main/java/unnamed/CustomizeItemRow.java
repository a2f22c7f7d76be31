/*
 * Immutable row for one item in a customise list: its key, numeric id, original and shown names,
 * and hidden and renamed flags. It has equals, hashCode and toString that work on the field
 * values.
 */
package unnamed;

public final class CustomizeItemRow {
    public final String key;
    public final long itemId;
    public final String originalName;
    public final String displayName;
    public final boolean hidden;
    public final boolean renamed;

    public CustomizeItemRow(String key, long itemId, String originalName, String displayName, boolean hidden, boolean renamed) {
        // Both names are required; getClass throws NullPointerException when either is null.
        originalName.getClass();
        displayName.getClass();
        this.key = key;
        this.itemId = itemId;
        this.originalName = originalName;
        this.displayName = displayName;
        this.hidden = hidden;
        this.renamed = renamed;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomizeItemRow)) {
            return false;
        }
        CustomizeItemRow customizeItemRow = (CustomizeItemRow) obj;
        // All six fields must match; the key uses equals and the two names go through
        // ValueChecks.areEqual.
        return this.key.equals(customizeItemRow.key) && this.itemId == customizeItemRow.itemId && ValueChecks.areEqual(this.originalName, customizeItemRow.originalName) && ValueChecks.areEqual(this.displayName, customizeItemRow.displayName) && this.hidden == customizeItemRow.hidden && this.renamed == customizeItemRow.renamed;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order key, itemId, originalName, displayName, hidden, renamed,
        // using a multiplier of 31 at each step. These are the same fields equals compares, so
        // equal rows hash equally.
        return Boolean.hashCode(this.renamed) + ObjectHelpers.hashBoolean(ObjectHelpers.hashString(this.displayName, ObjectHelpers.hashString(this.originalName, CacheKeys.hashLong(this.itemId, this.key.hashCode() * 31, 31), 31), 31), 31, this.hidden);
    }

    @Override
    public final String toString() {
        StringBuilder sb = ObjectHelpers.startBuilder("CustomizeItemRow(key=", this.itemId, this.key, ", itemId=");
        CacheKeys.appendFields(sb, ", originalName=", this.originalName, ", displayName=", this.displayName);
        // The two flags are appended by hand after the name fields, then the closing parenthesis.
        sb.append(", hidden=");
        sb.append(this.hidden);
        sb.append(", renamed=");
        sb.append(this.renamed);
        sb.append(")");
        return sb.toString();
    }
}
