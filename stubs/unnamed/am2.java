// Stand-in name for okio.JvmSystemFileSystem (R8-renamed): the FileSystem stand-in (ln1) around a real
// file system (field real, FileSystem.SYSTEM for ln1.l); each renamed member forwards to it.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import okio.FileMetadata;
import okio.FileSystem;
import okio.Path;

public class am2 extends ln1 {
    public final FileSystem real;

    public am2(FileSystem real) {
        this.real = real;
    }

    @Override
    public zl2 J(sg4 file) {
        try {
            return new zl2(real.openReadOnly(file.real), false);
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public tx5 L(sg4 file, boolean mustCreate) {
        try {
            return tx5.of(real.sink(file.real, mustCreate));
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public l06 S(sg4 file) {
        try {
            return l06.of(real.source(file.real));
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public tx5 a(sg4 file) {
        try {
            return tx5.of(real.appendingSink(file.real, false));
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void i(sg4 source, sg4 target) {
        try {
            real.atomicMove(source.real, target.real);
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void l(sg4 path) {
        try {
            real.delete(path.real, false);
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void m(sg4 dir) {
        try {
            real.createDirectory(dir.real, false);
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public List y(sg4 dir) {
        try {
            List<sg4> out = new ArrayList<>();
            for (Path child : real.list(dir.real)) {
                out.add(new sg4(child));
            }
            return out;
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public cn1 D(sg4 path) {
        try {
            FileMetadata metadata = real.metadataOrNull(path.real);
            return metadata == null ? null : new cn1(metadata);
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public Path canonicalize(Path path) throws IOException {
        return real.canonicalize(path);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
