// Stand-in name for a merged R8 facade; this file holds its Compose member only: s, R8's outline
// of "end the current node or group, then Spacer(Modifier.height(h))". Hands on to compose-runtime's
// Composer and foundation-layout's Spacer.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class c4 {
    // --- Compose members ---

    // Composer.endNode() (isNode) or Composer.endReplaceGroup(), then SpacerKt.Spacer(SizeKt.height(modifier, height.dp))
    public static void s(Composer composer, boolean isNode, Modifier modifier, float height, Composer spacerComposer) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        j26.f(spacerComposer, zx5.g(modifier, height));
    }

    // --- media (player log) members ---

    // R8's outline of a string template: new StringBuilder(a).append(b).append(c).append(d).append(e)
    public static StringBuilder k(String a, String b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
