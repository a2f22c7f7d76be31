// Stand-in name for okio.FileHandle (R8-renamed): a subclass of the real FileHandle that forwards to a
// real one through its public methods.
package unnamed;

import java.io.IOException;
import okio.FileHandle;

public class zl2 extends FileHandle {
    private final FileHandle delegate;

    public zl2(FileHandle delegate, boolean readWrite) {
        super(readWrite);
        this.delegate = delegate;
    }

    @Override
    protected int protectedRead(long fileOffset, byte[] array, int arrayOffset, int byteCount) throws IOException {
        return delegate.read(fileOffset, array, arrayOffset, byteCount);
    }

    @Override
    protected void protectedWrite(long fileOffset, byte[] array, int arrayOffset, int byteCount) throws IOException {
        delegate.write(fileOffset, array, arrayOffset, byteCount);
    }

    @Override
    protected void protectedFlush() throws IOException {
        delegate.flush();
    }

    @Override
    protected void protectedResize(long size) throws IOException {
        delegate.resize(size);
    }

    @Override
    protected long protectedSize() throws IOException {
        return delegate.size();
    }

    @Override
    protected void protectedClose() throws IOException {
        delegate.close();
    }
}
