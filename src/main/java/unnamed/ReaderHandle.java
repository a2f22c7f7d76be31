// Stand-in name for okio's FileHandle.FileHandleSource (R8-renamed): an okio.Source reading the
// RefCountedFile (okio's JvmFileHandle, a first-commit file) from a position; does the real work.
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class ReaderHandle implements Source {
    public final RefCountedFile fileHandle;
    /**
     * Offset of this reader's next read, kept per reader while the file underneath is shared.
     */
    public long position;
    public boolean closed;

    public ReaderHandle(RefCountedFile fileHandle, long position) {
        this.fileHandle = fileHandle;
        this.position = position;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        // At most 8192 bytes are read per call: a byteCount of 20000 reads up to 8192, and 0 gives
        // an empty array.
        byte[] bytes = new byte[(int) Math.min(byteCount, 8192L)];
        int read;
        // Seek and read run under one monitor on the handle, so another reader cannot move the
        // shared file position between them.
        synchronized (fileHandle) {
            fileHandle.file.seek(position);
            read = fileHandle.file.read(bytes, 0, bytes.length);
        }
        if (read <= 0) {
            // An empty request returns 0; otherwise nothing read means end of data, reported as
            // -1.
            return bytes.length == 0 ? 0L : -1L;
        }
        sink.write(bytes, 0, read);
        position += read;
        return read;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        ReentrantLock lock = fileHandle.lock;
        lock.lock();
        try {
            fileHandle.openReaders--;
            // Only the last reader to close, and only after the handle itself was closed, closes
            // the file; the finally still unlocks on this early return.
            if (fileHandle.openReaders != 0 || !fileHandle.closed) {
                return;
            }
        } finally {
            lock.unlock();
        }
        synchronized (fileHandle) {
            fileHandle.file.close();
        }
    }
}
