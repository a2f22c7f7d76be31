// androidx.concurrent.futures.AbstractResolvableFuture (concurrent-futures 1.1.0): extends it; its
// pendingToString() hands on to R8's name g(), which a subclass overrides.
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public abstract class q1<V> extends AbstractResolvableFuture<V> {
    protected q1() {
        super();
    }

    @Override
    protected String pendingToString() {
        return g();
    }

    /** AbstractResolvableFuture.pendingToString() (R8 name). */
    public String g() {
        return super.pendingToString();
    }
}
