/*
 * Value wrapper for a digits string whose equality and hash depend only on that string, so two
 * entries with the same digits match; toString renders Entry(digits=...).
 */
package unnamed;

public final class DigitsEntry implements EntryMarker {
    public final String digits;

    public DigitsEntry(String digits) {
        this.digits = digits;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DigitsEntry) && this.digits.equals(((DigitsEntry) obj).digits);
        }
        return true;
    }

    public final int hashCode() {
        return this.digits.hashCode();
    }

    public final String toString() {
        return CacheKeys.concat("Entry(digits=", this.digits, ")");
    }
}
