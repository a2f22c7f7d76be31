// Stand-in name for okio.FileSystem (R8-renamed): a subclass of the real FileSystem whose members the
// files implement under R8's names with the Path stand-in (sg4); the real methods hand on to them.
// l is FileSystem.SYSTEM (as am2). Checked IOExceptions pass undeclared, as the files expect.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import okio.FileHandle;
import okio.FileMetadata;
import okio.FileSystem;
import okio.Path;
import okio.Sink;
import okio.Source;

public abstract class ln1 extends FileSystem {
    /** FileSystem.SYSTEM. */
    public static final am2 l = new am2(FileSystem.SYSTEM);

    /** FileSystem.openReadOnly(file). */
    public abstract zl2 J(sg4 file);

    /** FileSystem.sink(file, mustCreate). */
    public abstract tx5 L(sg4 file, boolean mustCreate);

    /** FileSystem.source(file). */
    public abstract l06 S(sg4 file);

    /** FileSystem.appendingSink(file, mustExist = false). */
    public abstract tx5 a(sg4 file);

    /** FileSystem.atomicMove(source, target). */
    public abstract void i(sg4 source, sg4 target);

    /** FileSystem.delete(path, mustExist = false). */
    public abstract void l(sg4 path);

    /** FileSystem.createDirectory(dir, mustCreate = false). */
    public abstract void m(sg4 dir);

    /** FileSystem.list(dir). */
    public abstract List y(sg4 dir);

    /** FileSystem.metadataOrNull(path). */
    public abstract cn1 D(sg4 path);

    @Override
    public Path canonicalize(Path path) throws IOException {
        // Only normalizes against the root; okio's system file system also follows symbolic links
        // and throws for a missing path.
        return Path.get("/").resolve(path, true);
    }

    @Override
    public FileMetadata metadataOrNull(Path path) throws IOException {
        cn1 metadata = D(new sg4(path));
        return metadata == null ? null : metadata.real;
    }

    @Override
    public List<Path> list(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        for (Object child : y(new sg4(dir))) {
            out.add(child instanceof sg4 ? ((sg4) child).real : (Path) child);
        }
        return out;
    }

    @Override
    public List<Path> listOrNull(Path dir) {
        try {
            return list(dir);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public FileHandle openReadOnly(Path file) throws IOException {
        return J(new sg4(file));
    }

    @Override
    public FileHandle openReadWrite(Path file, boolean mustCreate, boolean mustExist) throws IOException {
        // Always throws; okio's system file system opens a handle.
        throw new IOException(this + " does not open files for writing");
    }

    @Override
    public Source source(Path file) throws IOException {
        return S(new sg4(file));
    }

    @Override
    public Sink sink(Path file, boolean mustCreate) throws IOException {
        return L(new sg4(file), mustCreate);
    }

    @Override
    public Sink appendingSink(Path file, boolean mustExist) throws IOException {
        // mustExist is ignored; okio throws when it is true and the file is missing.
        return a(new sg4(file));
    }

    @Override
    public void createDirectory(Path dir, boolean mustCreate) throws IOException {
        m(new sg4(dir));
    }

    @Override
    public void atomicMove(Path source, Path target) throws IOException {
        i(new sg4(source), new sg4(target));
    }

    @Override
    public void delete(Path path, boolean mustExist) throws IOException {
        // mustExist is ignored; okio throws when it is true and the path is missing.
        l(new sg4(path));
    }

    @Override
    public void createSymlink(Path source, Path target) throws IOException {
        throw new IOException("unsupported");
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
