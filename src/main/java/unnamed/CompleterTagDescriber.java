/*
 * Future whose pending description shows the tag taken from the d00 returned by owner.l.get(), or
 * a garbage-collection notice when that call returns null.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class CompleterTagDescriber extends AbstractResolvableFuture {
    public final g00 owner;

    public CompleterTagDescriber(g00 owner) {
        this.owner = owner;
    }

    @Override
    public final String pendingToString() {
        d00 ref = (d00) owner.l.get();
        if (ref == null) return "Completer object has been garbage collected, future will fail soon";
        return "tag=[" + ref.a + "]";
    }
}
