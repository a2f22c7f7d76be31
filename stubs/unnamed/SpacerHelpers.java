// Stand-in name for a merged R8 facade under a readable name; this file holds its Compose
// foundation member only (spacer = SpacerKt.Spacer). Hands on to foundation-layout.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class SpacerHelpers {
    // --- Compose foundation members ---

    // SpacerKt.Spacer(modifier, composer, 0)
    public static void spacer(Composer composer, Modifier modifier) {
        j26.f(composer, modifier);
    }

    // --- the app's option row, which R8 merged into this facade ---

    // The app's SettingsRowsKt.optionRow (tv.own.owntv.features.settings): text, check mark, click, focus requester.
    public static void optionRow(String text, boolean checked, ActionHandler onClick, as1 focusRequester, ty1 composer,
            int changed) {
        tv.own.owntv.features.settings.SettingsRowsKt.optionRow(text, checked, onClick, focusRequester, composer, changed);
    }
    // --- end of the option row
}
