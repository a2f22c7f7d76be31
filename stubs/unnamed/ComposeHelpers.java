// Stand-in name for a merged R8 facade under a readable name; this file holds its Compose member
// only: endNodeAndSpace (as c4.s: end the node or group, then Spacer(Modifier.height(h))).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class ComposeHelpers {
    // --- Compose members ---

    // Composer.endNode() / endReplaceGroup(), then SpacerKt.Spacer(SizeKt.height(modifier, height.dp))
    public static void endNodeAndSpace(Composer composer, boolean isNode, Modifier modifier, float height, Composer spacerComposer) {
        c4.s(composer, isNode, modifier, height, spacerComposer);
    }
}
