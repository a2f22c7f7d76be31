// Stand-in name for com.google.common.collect.ByFunctionOrdering (Guava, package-private there):
// new MappedOrdering(function, ordering) hands on to ordering.onResultOf(function), the library's
// own ByFunctionOrdering.
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

public final class MappedOrdering extends Ordering<Object> {
    public final Function<Object, Object> function;
    public final Ordering<Object> ordering;
    private final Ordering<Object> real;

    public MappedOrdering(Function<Object, Object> function, Ordering<Object> ordering) {
        this.function = function;
        this.ordering = ordering;
        this.real = ordering.onResultOf(function);
    }

    // ByFunctionOrdering.compare: ordering.compare(function.apply(left), function.apply(right))
    @Override
    public int compare(Object left, Object right) {
        return real.compare(left, right);
    }
}
