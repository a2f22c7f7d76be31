package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Shape;

// Merged facade (R8): the members of each library are kept together here.
public final class g04 {
    private g04() {
    }

    // --- Kotlin stdlib (kotlin.collections) ---

    // CollectionsKt.createListBuilder()
    public static <E> sw2<E> l() {
        return new sw2<E>();
    }

    // CollectionsKt.build(list)
    public static <E> sw2<E> g(sw2<E> builder) {
        return builder.build();
    }

    // --- Compose UI / foundation members ---

    // FocusRequesterModifierKt.focusRequester(modifier, focusRequester)
    public static ip3 q(Modifier modifier, as1 focusRequester) {
        return ip3.of(FocusRequesterModifierKt.focusRequester(modifier, focusRequester.requester));
    }

    // BorderKt.border(modifier, width.dp, Color(color), shape)
    public static ip3 f(Modifier modifier, float width, long color, Shape shape) {
        return ip3.of(ComposeUiBridge.border(modifier, width, color, shape));
    }

    // --- Compose UI / foundation members ---

    // The app's panel surface as a composable modifier: BackgroundKt.background(modifier, color, shape),
    // the colour defaulting to the theme's background (ColorScheme.background) and the shape to
    // RoundedCornerShape(16.dp). The flag words are the compiler's; null means the default.
    public static ip3 I(Modifier modifier, Color2 color, Shape shape, ty1 composer, int changed, int mask) {
        long fill = color != null ? color.value : ((e84) composer.j(f84.a)).o;
        return ip3.of(ComposeUiBridge.background(modifier, fill, shape != null ? shape : ComposeUiBridge.roundedCorners(16.0f)));
    }

    // The card colour of that surface: ColorScheme.surface of the theme (LocalColorScheme.current)
    public static long r(ty1 composer) {
        return ((e84) composer.j(f84.a)).g;
    }
}
