// Stand-in name for foundation-layout's SpacerKt (R8-renamed; f = Spacer); hands on to it.
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class j26 {
    private j26() {
    }

    // SpacerKt.Spacer(modifier, composer, 0)
    public static void f(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
