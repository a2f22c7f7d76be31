// Stand-in name for a merged R8 facade (jf0) holding compose-ui's composition locals; each member says
// which real local it is (the ClassificationTag view of it, so consume and provides reach the real one).
package unnamed;

import androidx.compose.ui.platform.CompositionLocalsKt;

public final class jf0 {
    private jf0() {}

    // --- LocalLayoutDirection (ComposeUiHelper) ---
    // CompositionLocalsKt.getLocalLayoutDirection() (LocalLayoutDirection)
    public static final ClassificationTag n = ClassificationTag.of(CompositionLocalsKt.getLocalLayoutDirection());
}
