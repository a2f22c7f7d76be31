// Stand-in name for okio.ByteString's static helpers (R8-renamed facade). okio keeps ByteString's
// byte array internal, so encodeUtf8 gives a holder (Bytes) of the real ByteString and its bytes.
package unnamed;

import okio.ByteString;

public final class ByteStrings {
    private ByteStrings() {
    }

    /** ByteString.encodeUtf8(text). */
    public static Bytes encodeUtf8(String text) {
        return new Bytes(ByteString.encodeUtf8(text));
    }

    /** A real ByteString (field real) with its bytes readable as data. */
    public static final class Bytes {
        public final ByteString real;
        /** ByteString.data. */
        public final byte[] data;

        public Bytes(ByteString real) {
            this.real = real;
            this.data = real.toByteArray();
        }

        /** ByteString.utf8(). */
        public String r() {
            return real.utf8();
        }

        @Override
        public String toString() {
            return real.utf8();
        }
    }
}
