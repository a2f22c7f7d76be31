// Plain stand-in: androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture (package-private in
// concurrent-futures, so it can't be reached): l = its completerWeakReference.
package unnamed;

import java.lang.ref.WeakReference;

public final class g00 {
    /** SafeFuture.completerWeakReference */
    public final WeakReference l;

    public g00(d00 completer) {
        this.l = new WeakReference(completer);
    }
}
