// Stand-in name for compose-ui-text's FontWeight values (R8-renamed FontWeight.Companion members;
// r Medium, s SemiBold, read from their call sites: s for the selected title); hands on to FontWeight.
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

public final class mu1 {
    public final FontWeight weight;

    public mu1(FontWeight weight) {
        this.weight = weight;
    }

    // FontWeight.Medium
    public static final mu1 r = new mu1(FontWeight.Companion.getMedium());
    // FontWeight.SemiBold
    public static final mu1 s = new mu1(FontWeight.Companion.getSemiBold());

    @Override
    public boolean equals(Object o) {
        return o instanceof mu1 && ((mu1) o).weight.equals(weight);
    }

    @Override
    public int hashCode() {
        return weight.hashCode();
    }
}
