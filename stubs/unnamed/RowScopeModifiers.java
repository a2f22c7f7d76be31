// Stand-in name for foundation-layout's RowScope.weight under a readable R8 stand-in name; hands on
// to the library's LayoutWeightElement (kq2).
package unnamed;

import androidx.compose.ui.Modifier;

public class RowScopeModifiers {
    // RowScope.weight(modifier, weight, fill = true)
    public static ip3 weight(Modifier modifier, float weight) {
        return ip3.of(modifier.then(new kq2(weight, true)));
    }
}
