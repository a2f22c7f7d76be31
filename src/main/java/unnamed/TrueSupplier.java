/*
 * Stateless action that returns Boolean.TRUE on every run; one shared INSTANCE, built with arity
 * 0, serves all callers.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class TrueSupplier extends Lambda implements ActionHandler {
    public static final TrueSupplier INSTANCE = new TrueSupplier(0);

    @Override
    public final Object run() {
        return Boolean.TRUE;
    }

    public TrueSupplier(int arity) {
        super(arity);
    }
}
