package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Formats one byte as two lowercase hex digits (for joining a digest into a hex string). The kind
 * number is the one its caller passes.
 */
public final class HexFormatter implements Function1<Byte, CharSequence> {
    public final int kind;

    public HexFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Byte value) {
        return String.format("%02x", value & 0xff);
    }
}
