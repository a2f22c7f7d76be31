/*
 * File-backed source that only passes its file up to BaseFileSource.
 */
package unnamed;

import java.io.File;

public final class FileSource extends BaseFileSource {
    public FileSource(File file) {
        super(file);
    }
}
