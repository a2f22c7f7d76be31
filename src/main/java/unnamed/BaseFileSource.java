package unnamed;

import java.io.File;

/** A source backed by one file (FileSource passes its file here). */
public abstract class BaseFileSource {
    public final File file;

    protected BaseFileSource(File file) {
        this.file = file;
    }
}
