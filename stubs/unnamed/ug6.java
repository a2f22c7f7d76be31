// Stand-in name for kotlin.Lazy as made by lazy { } (R8-renamed SynchronizedLazyImpl): implements the
// real kotlin.Lazy and hands on to kotlin.LazyKt.lazy(initializer).
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ug6<T> implements Lazy<T> {
    private final Lazy<T> delegate;

    public ug6(Function0<? extends T> initializer) {
        this.delegate = LazyKt.lazy(initializer);
    }

    /** Lazy.getValue(). */
    @Override
    public T getValue() {
        return delegate.getValue();
    }

    /** Lazy.isInitialized(). */
    @Override
    public boolean isInitialized() {
        return delegate.isInitialized();
    }
}
