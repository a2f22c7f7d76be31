/*
 * Captures the arguments of one SettingsRowsKt.subtitleStyleSettings call and replays that call
 * when o runs with a composer. The variant field only picks a switch branch. Both branches pass
 * the same captured values in the same order, cast composer to ty1 and pass lh3.e0(1), so the
 * result does not depend on variant. Each call returns Unit.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.core.settings.SubtitleStyle;
import tv.own.owntv.core.theme.AppFontFamily;
import tv.own.owntv.features.settings.SettingsRowsKt;

public final class SubtitleContentLambda implements SuspendFunction2 {
    public final int variant;
    public final boolean bold;
    /**
     * textSize and lineSpacing are stored as given, with no range check.
     */
    public final float textSize;
    public final float lineSpacing;
    public final AppFontFamily fontFamily;
    public final String fontName;
    public final SubtitleStyle.Position position;
    /**
     * color is passed on as an int without conversion.
     */
    public final int color;
    /**
     * The seven CoroutineResumer fields and animation are passed through untouched; this class
     * never invokes them.
     */
    public final CoroutineResumer shadow;
    public final CoroutineResumer background;
    public final CoroutineResumer outline;
    public final CoroutineResumer edge;
    public final CoroutineResumer window;
    public final CoroutineResumer highlight;
    public final CoroutineResumer accent;
    public final ActionHandler animation;

    /**
     * Parameters from bold to animation arrive in the order subtitleStyleSettings takes them.
     * variant comes last, after changed, although its field is declared first.
     */
    public SubtitleContentLambda(
            boolean bold,
            float textSize,
            float lineSpacing,
            AppFontFamily fontFamily,
            String fontName,
            SubtitleStyle.Position position,
            int color,
            CoroutineResumer shadow,
            CoroutineResumer background,
            CoroutineResumer outline,
            CoroutineResumer edge,
            CoroutineResumer window,
            CoroutineResumer highlight,
            CoroutineResumer accent,
            ActionHandler animation,
            int changed,
            int variant) {
        this.variant = variant;
        this.bold = bold;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        this.fontFamily = fontFamily;
        this.fontName = fontName;
        this.position = position;
        this.color = color;
        this.shadow = shadow;
        this.background = background;
        this.outline = outline;
        this.edge = edge;
        this.window = window;
        this.highlight = highlight;
        this.accent = accent;
        this.animation = animation;
    }

    @Override
    public final Object o(Object composer, Object changed) {
        // Any variant other than 0 takes the default branch.
        switch (this.variant) {
            case 0:
                ((Integer) changed).intValue();
                // changed is only cast to Integer and unboxed before the call: a non-Integer value
                // throws ClassCastException, and null throws NullPointerException.
                SettingsRowsKt.subtitleStyleSettings(
                        this.bold,
                        this.textSize,
                        this.lineSpacing,
                        this.fontFamily,
                        this.fontName,
                        this.position,
                        this.color,
                        this.shadow,
                        this.background,
                        this.outline,
                        this.edge,
                        this.window,
                        this.highlight,
                        this.accent,
                        this.animation,
                        (ty1) composer,
                        lh3.e0(1));
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                // Same call as case 0, with the same arguments.
                SettingsRowsKt.subtitleStyleSettings(
                        this.bold,
                        this.textSize,
                        this.lineSpacing,
                        this.fontFamily,
                        this.fontName,
                        this.position,
                        this.color,
                        this.shadow,
                        this.background,
                        this.outline,
                        this.edge,
                        this.window,
                        this.highlight,
                        this.accent,
                        this.animation,
                        (ty1) composer,
                        lh3.e0(1));
                return Unit.INSTANCE;
        }
    }
}
