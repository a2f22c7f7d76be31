/*
 * Computes SHA-256 digests and writes them as lowercase hex. hashBytes digests a byte array, hash
 * encodes text as UTF-8 and passes it to hashBytes, and hashFile streams a file through the same
 * kind of digest. Each call takes a fresh MessageDigest from sha256, so calls share no state.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SHA-256 digests as lowercase hex: of a chunk of bytes, of a whole file, of a text. */
public final class ChunkHasher {
    private ChunkHasher() {
    }

    public static String hashBytes(byte[] bytes) {
        MessageDigest digest = sha256();
        digest.update(bytes);
        return hex(digest.digest());
    }

    /** Reads the file through in 1 MiB steps. */
    public static String hashFile(File file) throws IOException {
        MessageDigest digest = sha256();
        byte[] buffer = new byte[1024 * 1024];
        try (InputStream input = new FileInputStream(file)) {
            int read;
            while ((read = input.read(buffer)) >= 0) {
                digest.update(buffer, 0, read);
            }
        }
        return hex(digest.digest());
    }

    public static String hash(String text) {
        return hashBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    private static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        char[] digits = "0123456789abcdef".toCharArray();
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each byte gives two digits, high nibble first. The & 0xf drops the sign bits that >>
            // 4 keeps for a negative byte, so (byte) 0xAB gives 'a' then 'b'.
            out[2 * i] = digits[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = digits[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
