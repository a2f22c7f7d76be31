/*
 * Callback that styles an ic6 subtitle view from the captured settings and then gives it the cues.
 * If any of the three custom flags is set, it turns off embedded styles and builds an h10 from a
 * text color, a background alpha and an optional typeface; otherwise it turns embedded styles back
 * on with h10.g. It then sets the text size from textScale. For any position other than DEFAULT it
 * also rebuilds each cue whose d is null so that the cue follows that position.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import show.madar.owntv.R;

import tv.own.owntv.core.settings.SubtitleStyle;
import tv.own.owntv.core.theme.AppFontFamily;

public final class SubtitleStyleApplier implements CoroutineResumer {

    public final List cues;

    public final g66 fontFamilyState;

    public final float textScale;

    public final g66 textColorState;

    public final SubtitleStyle.Position position;

    public final boolean customFont;

    public final boolean customTextColor;

    public final boolean customBackground;

    public final g66 backgroundOpacityState;

    public SubtitleStyleApplier(boolean customTextColor, boolean customBackground, boolean customFont, float textScale, SubtitleStyle.Position position, List cues, g66 textColorState, g66 backgroundOpacityState, g66 fontFamilyState) {
        this.customTextColor = customTextColor;
        this.customBackground = customBackground;
        this.customFont = customFont;
        this.textScale = textScale;
        this.position = position;
        this.cues = cues;
        this.textColorState = textColorState;
        this.backgroundOpacityState = backgroundOpacityState;
        this.fontFamilyState = fontFamilyState;
    }

    @Override
    public final Object a(Object view) {
        ic6 subtitleView = (ic6) view;
        subtitleView.getClass();
        if (this.customTextColor || this.customBackground || this.customFont) {
            subtitleView.setApplyEmbeddedStyles(false);
            // Without a custom text color the value is -1; with one, the string from the state
            // goes through PointerChecks.parseColor.
            int textColor = this.customTextColor ? PointerChecks.parseColor((String) this.textColorState.getValue()) : -1;
            // The opacity from the state is bounded by xh3.r with 0 and 100, scaled to 0..255 with
            // integer math and shifted into the top byte, which leaves the low 24 bits zero.
            // Example: 50 gives 12750 / 100 = 127, so 0x7F000000; 100 gives 255 << 24 = -16777216,
            // the same value used when no custom background is set.
            int backgroundColor = !this.customBackground ? -16777216 : (xh3.r(((Number) this.backgroundOpacityState.getValue()).intValue(), 0, 100) * 255) / 100 << 24;
            // Stays null, and reaches h10 as null, when customFont is off or no font family is
            // selected.
            Typeface typeface = null;
            if (this.customFont) {
                AppFontFamily appFontFamily = (AppFontFamily) this.fontFamilyState.getValue();
                if (appFontFamily != null) {
                    Context context = subtitleView.getContext();
                    context.getClass();
                    FontResolvers fontResolver = FontResolvers.defaultResolver;
                    int[] switchMap = AppFontFamilyMappings.$SwitchMap$tv$own$owntv$core$theme$AppFontFamily;
                    // Map entries 2 and 3 use the platform SANS_SERIF and MONOSPACE faces; entries
                    // 1, 4, 5 and 6 load a font resource and fall back to SANS_SERIF when
                    // ResourcesCompat.getFont returns null.
                    switch (switchMap[appFontFamily.ordinal()]) {
                        case 2:
                            typeface = Typeface.SANS_SERIF;
                            typeface.getClass();
                            break;
                        case 3:
                            typeface = Typeface.MONOSPACE;
                            typeface.getClass();
                            break;
                        default:
                            int fontRes;
                            switch (switchMap[appFontFamily.ordinal()]) {
                                case 1:
                                    fontRes = R.font.lora_variable;
                                    break;
                                case 2:
                                case 3:
                                    fontRes = 0;
                                    break;
                                case 4:
                                    fontRes = R.font.playfair_display_variable;
                                    break;
                                case 5:
                                    fontRes = R.font.dancing_script_variable;
                                    break;
                                case 6:
                                    fontRes = R.font.poppins_regular;
                                    break;
                                default:
                                    // An entry outside 1 to 6 returns null here without calling
                                    // setStyle, setFractionalTextSize or setCues, although
                                    // setApplyEmbeddedStyles(false) has already run.
                                    zg.j();
                                    return null;
                            }
                            typeface = ResourcesCompat.getFont(context, fontRes);
                            if (typeface == null) {
                                typeface = Typeface.SANS_SERIF;
                            }
                            typeface.getClass();
                            break;
                    }
                }
            }
            subtitleView.setStyle(new h10(textColor, backgroundColor, 0, 1, -16777216, typeface));
        } else {
            subtitleView.setApplyEmbeddedStyles(true);
            subtitleView.setStyle(h10.g);
        }
        // textScale 1.0 gives 0.0533 and 1.5 gives about 0.08.
        subtitleView.setFractionalTextSize(this.textScale * 0.0533f);
        SubtitleStyle.Position currentPosition = this.position;
        SubtitleStyle.Position defaultPosition = SubtitleStyle.Position.DEFAULT;
        List cueList = this.cues;
        // DEFAULT passes the cue list through untouched; any other position builds a new list of
        // the same length and order.
        if (currentPosition != defaultPosition) {
            ArrayList positionedCues = new ArrayList(z80.S(cueList));
            for (yl0 cue : (List<yl0>) cueList) {
                // Cues whose d is already set are kept as they are; the rest are rebuilt through
                // a() and the builder, with values chosen by isTop, isLeft and isRight. Example:
                // isTop false and isRight true give e 0.95, g 2, h 0.95, i 2 and ALIGN_OPPOSITE;
                // isTop true with neither side gives e 0.05, g 0, h 0.5, i 1 and ALIGN_CENTER.
                if (cue.d == null) {
                    xl0 builder = cue.a();
                    currentPosition.getClass();
                    builder.e = currentPosition.isTop() ? 0.05f : 0.95f;
                    builder.f = 0;
                    builder.g = currentPosition.isTop() ? 0 : 2;
                    builder.h = currentPosition.isLeft() ? 0.05f : currentPosition.isRight() ? 0.95f : 0.5f;
                    builder.i = currentPosition.isLeft() ? 0 : currentPosition.isRight() ? 2 : 1;
                    builder.l = -3.4028235E38f;
                    builder.c = currentPosition.isLeft() ? Layout.Alignment.ALIGN_NORMAL : currentPosition.isRight() ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
                    cue = builder.a();
                }
                positionedCues.add(cue);
            }
            cueList = positionedCues;
        }
        subtitleView.setCues(cueList);
        return Unit.INSTANCE;
    }
}
