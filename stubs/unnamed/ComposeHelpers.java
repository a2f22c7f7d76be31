// Stand-in name for a merged R8 facade under a readable name; this file holds its Compose
// members: endNodeAndSpace (as c4.s: end the node or group, then Spacer(Modifier.height(h))) and
// setModifierAndWeight (the player overlay's row: set the modifier, then a LayoutWeightElement).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class ComposeHelpers {
    // --- Compose members ---

    // Composer.endNode() / endReplaceGroup(), then SpacerKt.Spacer(SizeKt.height(modifier, height.dp))
    public static void endNodeAndSpace(Composer composer, boolean isNode, Modifier modifier, float height, Composer spacerComposer) {
        c4.s(composer, isNode, modifier, height, spacerComposer);
    }

    // --- The app's own member that R8 merged here: open a link in the device's browser ---

    // Starts ACTION_VIEW for the URL as a new task; false when no activity takes it or the start fails.
    public static boolean openUrl(android.content.Context context, String url) {
        try {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable failure) {
            return false;
        }
    }

    // --- player overlay member ---

    // Updater.set(materialized, SetModifier) on the node just entered, then RowScope.weight(weight, fill)
    // (LayoutWeightElement) for the child that follows
    public static kq2 setModifierAndWeight(Object composer, Object materialized, Object setModifier, float weight, boolean fill) {
        q26.set(setModifier, composer, materialized);
        return new kq2(weight, fill);
    }

    // --- the focused search button's label modifier (SearchButtonContent): a 0-argument
    // modifier on the constant Modifier.Companion, taken as MarqueeKt.basicMarquee(Modifier) with its
    // defaults (a one-line label that scrolls while focused; a guess from its one call site)
    public static ip3 activeColor() {
        return ip3.of(ComposeSizeBridge.marquee(Modifier.Companion));
    }
}
