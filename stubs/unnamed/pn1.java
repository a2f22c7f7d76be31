// Stand-in name for foundation-layout's FillElement (R8-renamed, e.g. SizeKt's fillMaxSize
// element); hands on to the real element, which it wraps.
package unnamed;

import androidx.compose.ui.Modifier;

public final class pn1 extends ip3.Forwarding {
    public final Modifier element;

    public pn1(Modifier element) {
        super(element);
        this.element = element;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof pn1 && ((pn1) o).element.equals(element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }
}
