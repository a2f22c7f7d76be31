/*
 * Shares four fields between a reference-counted handler-thread holder and two plain data
 * carriers. The no-argument constructor creates a private lock object for release and getFlags.
 * The other constructors reuse the fields for a UUID, count, bytes and UUID array, or for a MIME
 * type, error code, scheme data list and byte array.
 */
package unnamed;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Holder whose fields serve different purposes depending on the constructor used.
 */
public final class ThreadHolder {
    public final Object lock;
    public int referenceCount;
    public Object sessionKeys;
    public Object handlerThread;

    public ThreadHolder() {
        this.lock = new Object();
        this.sessionKeys = null;
        this.handlerThread = null;
        this.referenceCount = 0;
    }

    public int getFlags() {
        // Maps the count field to flags: 2 gives 2048, 3 gives 512, and anything else 0. A holder
        // built with count 3 therefore returns 512.
        if (this.referenceCount != 2) {
            if (this.referenceCount != 3) {
                return 0;
            }
            return 512;
        }
        return 2048;
    }

    public void release() {
        synchronized (this.lock) {
            // The count must be positive before it is decremented, so an extra release fails this
            // check instead of driving the count negative.
            ComposeUiHelper.checkStateCondition(referenceCount > 0);
            this.referenceCount -= 1;
            // Only the release that brings the count to 0 quits the thread and clears both the
            // thread and the session keys.
            if (this.referenceCount == 0) {
                // Precondition: handlerThread must hold a HandlerThread or null, as after the
                // no-argument constructor; the other constructors store arrays there.
                HandlerThread ourThread = ((HandlerThread)handlerThread);
                if (ourThread != null) {
                    ourThread.quit();
                    handlerThread = null;
                    sessionKeys = null;
                }
            }
        }
    }

    public ThreadHolder(UUID uuid, int count, byte[] data, UUID[] uuids) {
        this.lock = uuid;
        this.referenceCount = count;
        this.sessionKeys = data;
        this.handlerThread = uuids;
    }

    public ThreadHolder(int reserved, String mimeType, int error, ArrayList schemeDataList, byte[] keyPeriodIndex) {
        this.lock = mimeType;
        this.referenceCount = error;
        // A null scheme data list becomes the shared empty list and a non-null one is wrapped
        // read-only, so this constructor never leaves sessionKeys null.
        this.sessionKeys = schemeDataList == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(schemeDataList);
        this.handlerThread = keyPeriodIndex;
    }
}
