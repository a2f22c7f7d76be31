// Stand-in name for foundation-layout's SpacerKt under a readable R8 stand-in name; hands on to Spacer.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class Spacers {
    // SpacerKt.Spacer(modifier, composer, 0)
    public static void spacer(Composer composer, Modifier modifier) {
        j26.f(composer, modifier);
    }
}
