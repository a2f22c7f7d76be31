/*
 * Shares one RandomAccessFile among reader handles, counting open readers under a ReentrantLock.
 * close marks the object closed, so later openReader and size calls throw IllegalStateException.
 * It closes the file itself only when no readers are open at that moment. File access synchronizes
 * on this object, separately from the lock that guards the count and flag.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class RefCountedFile implements Closeable {
    public final ReentrantLock lock;
    public int openReaders;
    public boolean closed;
    public final RandomAccessFile file;

    public RefCountedFile(RandomAccessFile randomAccessFile0) {
        this.lock = new ReentrantLock();
        this.file = randomAccessFile0;
    }

    public final ReaderHandle openReader(long v) {
        ReentrantLock reentrantLock0 = this.lock;
        reentrantLock0.lock();
        try {
            if(this.closed) {
                throw new IllegalStateException("closed");
            }
            // Incremented under the lock, so a concurrent close reads a count that includes this
            // reader.
            ++this.openReaders;
        }
        finally {
            reentrantLock0.unlock();
        }
        return new ReaderHandle(this, v);
    }

    @Override
    public final void close() {
        try {
            ReentrantLock reentrantLock0 = this.lock;
            reentrantLock0.lock();
            int v;
            try {
                if(this.closed) {
                    // A second close is a no-op.
                    return;
                }
                this.closed = true;
                v = this.openReaders;
            }
            finally {
                reentrantLock0.unlock();
            }
            // The file stays open while readers still hold it.
            if(v != 0) {
                return;
            }
            synchronized(this) {
                this.file.close();
            }
        }
        catch(Throwable throwable0) {
            // rethrow lets a checked IOException from RandomAccessFile.close escape although this
            // close declares no exceptions.
            throw RefCountedFile.rethrow(throwable0);
        }
    }

    public final long size() throws IOException {
        ReentrantLock reentrantLock0 = this.lock;
        reentrantLock0.lock();
        try {
            if(this.closed) {
                throw new IllegalStateException("closed");
            }
        }
        finally {
            reentrantLock0.unlock();
        }
        synchronized(this) {
            return this.file.length();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
