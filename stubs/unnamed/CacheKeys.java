// Stand-in name for a merged R8 facade of outlines under a readable name; this file holds its
// Compose outlines only: spacerThenFillWidth / spacedFill ("Spacer(Modifier.height(h)); then
// Modifier.fillMaxWidth(f)") and spacedString ("Spacer(Modifier.height(h)); then stringResource(id)").
// Hands on to foundation-layout and compose-ui.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class CacheKeys {
    // --- Compose outlines ---

    // SpacerKt.Spacer(SizeKt.height(spaced, height.dp)), then SizeKt.fillMaxWidth(filled, fraction)
    public static ip3 spacerThenFillWidth(Modifier spaced, float height, Composer composer, Modifier filled, float fraction) {
        return r64.g(spaced, height, composer, filled, fraction);
    }

    // SpacerKt.Spacer(SizeKt.height(spaced, height.dp)), then SizeKt.fillMaxWidth(filled, fraction)
    public static ip3 spacedFill(Modifier spaced, float height, Composer composer, Modifier filled, float fraction) {
        return r64.g(spaced, height, composer, filled, fraction);
    }

    // SpacerKt.Spacer(SizeKt.height(modifier, height.dp)), then stringResource(id)
    public static String spacedString(float height, int id, Composer stringComposer, Composer spacerComposer, Modifier modifier) {
        j26.f(spacerComposer, zx5.g(modifier, height));
        return u86.j(id, stringComposer);
    }
}
