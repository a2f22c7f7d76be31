package unnamed;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import tv.own.owntv.ui.components.OwnTVButtonStyle;

/**
 * The plain building blocks (no R8 name) that the player HUD's content lambdas and popovers are
 * written with: theme text, the app's buttons, a column or row of them, and the panel surface.
 */
public final class HudUi {
    private HudUi() {
    }

    public static e84 colors(ty1 composer) {
        return (e84) composer.j(f84.a);
    }

    public static vw6 type(ty1 composer) {
        return (vw6) composer.j(ww6.a);
    }

    /** One line of text in the given colour and type style. */
    public static void text(ty1 composer, String value, long color, em6 style) {
        hl6.b(value, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
    }

    /** The app's button; the focus requester (may be null) lets the HUD move focus to it. */
    public static void button(ty1 composer, String label, ActionHandler onClick, boolean selected, as1 focus) {
        ip3 modifier = focus != null ? Helpers.toModifier(MediaConstants.b, focus) : MediaConstants.b;
        OwnTVCommonKt.ownTvButton(label, onClick, modifier, selected ? OwnTVButtonStyle.PRIMARY : OwnTVButtonStyle.SECONDARY,
                null, false, selected, null, true, composer, 100663296, 176);
    }

    /** A column, spacing dp between its children. */
    public static void column(ty1 composer, Modifier modifier, float spacing, Consumer<ty1> body) {
        Function3<ColumnScope, Composer, Integer, Unit> content = (scope, inner, changed) -> {
            body.accept(ty1.of(inner));
            return Unit.INSTANCE;
        };
        ColumnKt.Column(modifier, new dh(spacing, new zg(0)), Alignment.Companion.getStart(), content, composer, 0, 0);
    }

    /** A row, spacing dp between its children, centred vertically. */
    public static void row(ty1 composer, Modifier modifier, float spacing, Consumer<ty1> body) {
        Function3<RowScope, Composer, Integer, Unit> content = (scope, inner, changed) -> {
            body.accept(ty1.of(inner));
            return Unit.INSTANCE;
        };
        RowKt.Row(modifier, new dh(spacing, new zg(0)), Alignment.Companion.getCenterVertically(), content, composer, 0, 0);
    }

    /** The panel surface of a popover: the theme's surface colour, rounded, padded. */
    public static Modifier panel(ty1 composer, Modifier modifier) {
        return ComposeUiBridge.padding(ComposeUiBridge.background(modifier, colors(composer).g,
                ComposeUiBridge.roundedCorners(16.0f)), 20.0f, 16.0f, 20.0f, 16.0f);
    }

    /** A box, its children placed at the alignment. */
    public static void box(ty1 composer, Modifier modifier, Alignment alignment, Consumer<ty1> body) {
        Function3<androidx.compose.foundation.layout.BoxScope, Composer, Integer, Unit> content = (scope, inner, changed) -> {
            body.accept(ty1.of(inner));
            return Unit.INSTANCE;
        };
        androidx.compose.foundation.layout.BoxKt.Box(modifier, alignment, false, content, composer, 0, 0);
    }

    /** m:ss (or h:mm:ss) of a time in ms. */
    public static String clock(long ms) {
        long total = Math.max(0L, ms) / 1000L;
        long h = total / 3600L;
        long m = total / 60L % 60L;
        long s = total % 60L;
        return h > 0 ? String.format(java.util.Locale.ROOT, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.ROOT, "%d:%02d", m, s);
    }

    /**
     * A focus requester that takes the focus once, when the piece that remembers it first shows (give it to the control
     * that is to have it). A requester left unattached (a body without buttons) is left, as the HUD's own focus
     * placement leaves a failed request.
     */
    public static as1 focusOnOpen(ty1 composer) {
        as1 focus = (as1) tv.own.owntv.features.setup.SetupComponents.remember(composer, as1::new);
        EffectsKt.LaunchedEffect(focus, (Function2) (scope, continuation) -> {
            try {
                as1.a(focus);
            } catch (IllegalStateException ignored) {
            }
            return Unit.INSTANCE;
        }, ty1.unwrap(composer), 0);
        return focus;
    }

    /**
     * A popover: its title over the body, on the panel surface; back closes it. The body gives the focus
     * requester to one of its buttons (its current choice, else its first or OK), which takes the focus
     * when the popover opens: the HUD removes the tool that had it.
     */
    public static void popover(ty1 composer, String title, ActionHandler onDismiss, BiConsumer<ty1, as1> body) {
        mu.a(true, onDismiss, composer, 0, 0);
        e84 colors = colors(composer);
        vw6 type = type(composer);
        as1 focus = focusOnOpen(composer);
        column(composer, panel(composer, Modifier.Companion), 12.0f, c -> {
            text(c, title, colors.i, type.g);
            body.accept(c, focus);
        });
    }

    /**
     * A part shown only while {@code show} holds, in a replaceable group of its own (what the Compose
     * compiler puts around a conditional), so that parts appearing and going keep the slots in step.
     */
    public static void when(ty1 composer, int key, boolean show, Consumer<ty1> body) {
        composer.a0(key);
        if (show) {
            body.accept(composer);
        }
        composer.s();
    }
}
