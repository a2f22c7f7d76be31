// Stand-in name for kotlin.io.FilesKt (readBytes, writeBytes, writeText); hands on to kotlin-stdlib.
package unnamed;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class FileIo {
    private FileIo() {
    }

    // FilesKt.readBytes(File)
    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    // FilesKt.writeBytes(File, ByteArray)
    public static void writeBytes(File file, byte[] bytes) {
        FilesKt.writeBytes(file, bytes);
    }

    // FilesKt.writeText(File, String, charset = UTF_8)
    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}
