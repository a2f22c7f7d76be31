package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.text.Cue;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import show.madar.owntv.R;
import tv.own.owntv.core.settings.SubtitleStyle;
import tv.own.owntv.core.theme.AppFontFamily;

/**
 * Nothing builds it: ComposeUiHelper.SubtitleSettings builds its twin, SubtitleStyleApplier (same
 * arguments, read there as text colour string and background opacity, not language and colour).
 * View update (R8-merged lambda) of a subtitle AndroidView: hands the current
 * subtitle lines to the SubtitleView and applies the resolved style (text scale, colour and font
 * when set, top or bottom placement). The preferred language takes part only in choosing the
 * lines, which the caller has done; the view has no setting for it.
 */
public final class wu3 implements CoroutineResumer {
    public final boolean hasPreferredLang;
    public final boolean hasFontColor;
    public final boolean hasFont;
    public final float scale;
    public final SubtitleStyle.Position position;
    public final List subtitleTracks;
    public final g66 preferredLang;
    public final g66 fontColor;
    public final g66 font;

    public wu3(boolean hasPreferredLang, boolean hasFontColor, boolean hasFont, float scale,
            SubtitleStyle.Position position, List subtitleTracks, g66 preferredLang, g66 fontColor, g66 font) {
        this.hasPreferredLang = hasPreferredLang;
        this.hasFontColor = hasFontColor;
        this.hasFont = hasFont;
        this.scale = scale;
        this.position = position;
        this.subtitleTracks = subtitleTracks;
        this.preferredLang = preferredLang;
        this.fontColor = fontColor;
        this.font = font;
    }

    @Override
    public Object invoke(Object viewArg) {
        SubtitleView view = (SubtitleView) viewArg;
        List<Cue> cues = new ArrayList<>();
        if (subtitleTracks != null) {
            for (Object item : subtitleTracks) {
                if (item instanceof Cue) {
                    cues.add((Cue) item);
                }
            }
        }
        view.setCues(cues);
        view.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * scale);
        int foreground = hasFontColor ? ((Number) fontColor.getValue()).intValue() : Color.WHITE;
        Typeface typeface = hasFont ? typeface(view, (AppFontFamily) font.getValue()) : null;
        view.setStyle(new CaptionStyleCompat(foreground, Color.TRANSPARENT, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, typeface));
        view.setBottomPaddingFraction(position != null && position.isTop()
                ? 0.85f : SubtitleView.DEFAULT_BOTTOM_PADDING_FRACTION);
        return Unit.INSTANCE;
    }

    private static Typeface typeface(SubtitleView view, AppFontFamily family) {
        if (family == null) {
            return null;
        }
        int res;
        switch (family) {
            case MONOSPACE:
                return Typeface.MONOSPACE;
            case SYSTEM_SANS:
                return Typeface.SANS_SERIF;
            case LORA:
                res = R.font.lora_variable;
                break;
            case PLAYFAIR_DISPLAY:
                res = R.font.playfair_display_variable;
                break;
            case DANCING_SCRIPT:
                res = R.font.dancing_script_variable;
                break;
            case POPPINS:
                res = R.font.poppins_regular;
                break;
            default:
                return null;
        }
        try {
            return ResourcesCompat.getFont(view.getContext(), res);
        } catch (RuntimeException missing) {
            return null;
        }
    }
}
