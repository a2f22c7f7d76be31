/*
 * Holds two 32-bit float values packed into one long. Equality and hashing use the raw long, and
 * toString unpacks both halves unless the long equals the unspecified marker.
 */
package unnamed;

public final class PackedDpOffset {
    public final long packedOffset;

    public PackedDpOffset(long packedOffset) {
        this.packedOffset = packedOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparison is on raw bits, so values whose float halves are numerically equal but differ
        // in bit pattern, such as 0.0 and -0.0, are not equal.
        return (obj instanceof PackedDpOffset) && this.packedOffset == ((PackedDpOffset) obj).packedOffset;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedOffset);
    }

    @Override
    public final String toString() {
        // This packed value marks an unspecified offset
        if (this.packedOffset != 9205357640488583168L) {
            // The high 32 bits are read as the first float and the low 32 bits as the second, each
            // rebuilt with Float.intBitsToFloat.
            return CacheKeys.q("(", c51.c(Float.intBitsToFloat((int) (this.packedOffset >> 32))), ", ",
                    c51.c(Float.intBitsToFloat((int) (4294967295L & this.packedOffset))), ")");
        }
        return "DpOffset.Unspecified";
    }
}
