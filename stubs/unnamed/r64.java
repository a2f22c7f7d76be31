// Stand-in name for a merged R8 facade; here only its Compose UI member: f, R8's outline of
// `remember { FocusRequester() }`'s slot fill (a new as1, stored in the composer's slot), and g,
// R8's outline of "Spacer(Modifier.height(h)); then Modifier.fillMaxWidth(f)".
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class r64 {
    // --- Compose UI members ---

    // new FocusRequester(), then Composer.updateRememberedValue(it)
    public static as1 f(Composer composer) {
        as1 requester = new as1();
        composer.updateRememberedValue(requester);
        return requester;
    }

    // SpacerKt.Spacer(SizeKt.height(spaced, height.dp)), then SizeKt.fillMaxWidth(filled, fraction)
    public static ip3 g(Modifier spaced, float height, Composer composer, Modifier filled, float fraction) {
        j26.f(composer, zx5.g(spaced, height));
        return zx5.e(filled, fraction);
    }
}
