// Stand-in name for compose-ui's CompositionLocals (R8 output under a readable name): LocalDensity,
// LocalViewConfiguration and LocalHapticFeedback of androidx.compose.ui.platform.CompositionLocalsKt,
// each the ClassificationTag view of the library's own local (so consume and provides reach it).
package unnamed;

import androidx.compose.ui.platform.CompositionLocalsKt;

public final class SettingKey {
    private SettingKey() {}

    // CompositionLocalsKt.getLocalDensity()
    public static final ClassificationTag localDensity = ClassificationTag.of(CompositionLocalsKt.getLocalDensity());
    // CompositionLocalsKt.getLocalViewConfiguration()
    public static final ClassificationTag seekSettings = ClassificationTag.of(CompositionLocalsKt.getLocalViewConfiguration());
    // CompositionLocalsKt.getLocalHapticFeedback()
    public static final ClassificationTag hapticFeedback = ClassificationTag.of(CompositionLocalsKt.getLocalHapticFeedback());
}
