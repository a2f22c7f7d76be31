/*
 * Immutable value pairing an expiry time with a program list; equality, hashing and text all use
 * both fields.
 */
package unnamed;

import java.util.List;

public final class ExpiringPrograms {
    public final long expires;
    public final List programs;

    @Override
    public final boolean equals(Object obj) {
        // An object compared with itself is equal without reading any field.
        if (this != obj) {
            if (!(obj instanceof ExpiringPrograms)) {
                return false;
            }
            ExpiringPrograms expiringPrograms = (ExpiringPrograms) obj;
            if (this.expires != expiringPrograms.expires || !this.programs.equals(expiringPrograms.programs)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the expiry's hash plus the list's hash, so values that equals
        // treats as the same hash alike.
        return this.programs.hashCode() + (Long.hashCode(this.expires) * 31);
    }

    @Override
    public final String toString() {
        return "Entry(expires=" + this.expires + ", programs=" + this.programs + ")";
    }

    public ExpiringPrograms(long j, List list) {
        this.expires = j;
        this.programs = list;
    }
}
