// Stand-in name for okio.FileMetadata (R8-renamed). FileMetadata is final, so this wraps a real one
// (field real).
package unnamed;

import okio.FileMetadata;

public final class cn1 {
    public final FileMetadata real;

    public cn1(FileMetadata real) {
        this.real = real;
    }

    /** FileMetadata.isRegularFile. */
    public boolean isRegularFile() {
        return real.isRegularFile();
    }

    /** FileMetadata.isDirectory. */
    public boolean isDirectory() {
        return real.isDirectory();
    }

    /** FileMetadata.size. */
    public Long size() {
        return real.getSize();
    }
}
