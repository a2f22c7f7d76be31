// R8-merged name (k77): the player HUD's jump-back popover (b, an app composable) merged with a
// compose-ui autofill helper (A, which hands on to compose-ui).
package unnamed;

import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.autofill.ContentType_androidKt;

public class k77 {
    // --- compose-ui autofill ---
    // ContentType.contentHints (ContentType_androidKt.getContentHints)
    public static String[] A(ContentType type) {
        return ContentType_androidKt.getContentHints(type);
    }

    // --- app: ComposeUiHelper.PlayerHud's jump-back (catch-up) popover ---
    /** Title, one button per catch-up entry (the selected one marked), back closes. Plainest form. */
    public static void b(String title, java.util.List entries, int selectedIndex, CoroutineResumer onJump,
            ActionHandler onDismiss, ty1 composer, int changed) {
        int focused = selectedIndex >= 0 && selectedIndex < entries.size() ? selectedIndex : 0;
        HudUi.popover(composer, title, onDismiss, (c, focus) -> {
            for (int i = 0; i < entries.size(); i++) {
                int index = i;
                HudUi.button(c, String.valueOf(entries.get(i)), new ActionHandler() {
                    @Override
                    public Object invoke() {
                        onJump.invoke(index);
                        return kotlin.Unit.INSTANCE;
                    }
                }, i == selectedIndex, i == focused ? focus : null);
            }
        });
    }
}
