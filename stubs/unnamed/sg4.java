// Stand-in name for okio.Path (R8-renamed). okio.Path is final, so this wraps a real path (field
// real); l is its bytes (r() = utf8), e() resolves a child, d() is relativeTo.
package unnamed;

import okio.Path;

public final class sg4 implements Comparable<sg4> {
    public final Path real;
    /** Path.bytes. */
    public final ByteStrings.Bytes l;

    public sg4(Path real) {
        this.real = real;
        this.l = new ByteStrings.Bytes(real.getBytes$okio());
    }

    /** Path.resolve(child). */
    public sg4 e(String child) {
        return new sg4(real.resolve(child));
    }

    /** Path.relativeTo(other). */
    public sg4 d(sg4 other) {
        return new sg4(real.relativeTo(other.real));
    }

    /** Path.name. */
    public String name() {
        return real.name();
    }

    @Override
    public int compareTo(sg4 other) {
        return real.compareTo(other.real);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof sg4 && ((sg4) other).real.equals(real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
