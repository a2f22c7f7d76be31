// Plain stand-in: androidx.concurrent.futures.CallbackToFutureAdapter.Completer (final, with a
// package-private constructor and tag): a = its tag.
package unnamed;

public final class d00 {
    /** Completer.tag */
    public Object a;
}
