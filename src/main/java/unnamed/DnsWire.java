package unnamed;

/** DNS wire format helpers. */
public final class DnsWire {
    private DnsWire() {
    }

    /**
     * Skips the domain name starting at {@code position} of a DNS message (labels, ending with a
     * zero byte or with a two-byte compression pointer) and returns the position after it, or -1
     * when the name runs past the end or holds a reserved label type.
     */
    public static int skipName(int position, byte[] message) {
        int p = position;
        while (p < message.length) {
            int length = message[p] & 0xff;
            if (length == 0) {
                return p + 1;
            }
            int kind = length & 0xc0;
            if (kind == 0xc0) {
                // Pointer: two bytes end the name.
                return p + 2 <= message.length ? p + 2 : -1;
            }
            if (kind != 0) {
                return -1;
            }
            p += 1 + length;
        }
        return -1;
    }
}
