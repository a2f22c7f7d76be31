// Stand-in name for a merged R8 facade (a9) holding compose-ui's composition locals; each member says
// which real local it is (the ClassificationTag view of it, so consume and provides reach the real one).
package unnamed;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class a9 {
    private a9() {}

    // --- LocalContext (ComposeUiHelper) ---
    // AndroidCompositionLocals_androidKt.getLocalContext() (LocalContext)
    public static final ClassificationTag b = ClassificationTag.of(AndroidCompositionLocals_androidKt.getLocalContext());
}
