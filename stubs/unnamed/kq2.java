// Stand-in name for foundation-layout's LayoutWeightElement (R8-renamed; RowScope/ColumnScope.weight);
// hands on to the real element, which it wraps.
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;

public final class kq2 extends ip3.Forwarding {
    public final LayoutWeightElement element;

    // LayoutWeightElement(weight, fill)
    public kq2(float weight, boolean fill) {
        this(new LayoutWeightElement(weight, fill));
    }

    private kq2(LayoutWeightElement element) {
        super(element);
        this.element = element;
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
