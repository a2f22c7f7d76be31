// Stand-in name for a merged R8 facade (w05) holding compose-ui's composition locals; each member says
// which real local it is (the ClassificationTag view of it, so consume and provides reach the real one).
package unnamed;

import androidx.compose.ui.platform.CompositionLocalsKt;

public final class w05 {
    private w05() {}

    // --- LocalHapticFeedback (ComposeUiHelper.PlayerHud) ---
    // CompositionLocalsKt.getLocalHapticFeedback() (LocalHapticFeedback)
    public static final ClassificationTag a = ClassificationTag.of(CompositionLocalsKt.getLocalHapticFeedback());
}
