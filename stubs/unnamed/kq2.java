// Stand-in name for foundation-layout's LayoutWeightElement (R8-renamed; RowScope/ColumnScope.weight);
// hands on to the real element, which it wraps.
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class kq2 implements ip3 {
    public final LayoutWeightElement element;

    // LayoutWeightElement(weight, fill)
    public kq2(float weight, boolean fill) {
        this.element = new LayoutWeightElement(weight, fill);
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return element.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
        return element.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Element, Boolean> predicate) {
        return element.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Element, Boolean> predicate) {
        return element.all(predicate);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof kq2 && ((kq2) o).element.equals(element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }
}
