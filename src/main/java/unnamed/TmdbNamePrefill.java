/*
 * Value object carrying a title, an optional year and an override flag, and it is compared and
 * hashed by all three.
 */
package unnamed;

public final class TmdbNamePrefill {
    public final Integer year;
    public final boolean hasOverride;
    public final String title;

    public TmdbNamePrefill(String title, Integer num, boolean z) {
        // A null title throws NullPointerException here, while year may be null.
        title.getClass();
        this.title = title;
        this.year = num;
        this.hasOverride = z;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TmdbNamePrefill) && EqualityUtils.areEqual(this.title, ((TmdbNamePrefill) obj).title) && EqualityUtils.areEqual(this.year, ((TmdbNamePrefill) obj).year) && this.hasOverride == ((TmdbNamePrefill) obj).hasOverride;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        Integer num = this.year;
        // Example: for title hash h, no year and hasOverride false, the result is (h*31 + 0)*31 +
        // 1237, since a null year adds 0 and Boolean.hashCode(false) is 1237.
        return Boolean.hashCode(this.hasOverride) + ((hashCode + (num == null ? 0 : num.hashCode())) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TmdbNamePrefill(title=");
        sb.append(this.title);
        sb.append(", year=");
        sb.append(this.year);
        sb.append(", hasOverride=");
        return StateStringBuilder.finishWithBoolean(sb, this.hasOverride, ")");
    }
}
