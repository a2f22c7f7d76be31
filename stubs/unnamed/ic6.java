// Stand-in name for androidx.media3.ui.SubtitleView (R8-renamed). SubtitleView is final, so this is a
// FrameLayout holding a real SubtitleView (field view) that fills it; the setters hand on to it. The
// fields l..t are SubtitleView's own (cues, style, text size, bottom padding, embedded styles and
// font sizes, view type, outputs) as R8 left them writable; the setters keep them current.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.media3.ui.SubtitleView;
import java.util.Collections;
import java.util.List;

public class ic6 extends FrameLayout {
    public final SubtitleView view;
    /** SubtitleView.cues. */
    public List l = Collections.EMPTY_LIST;
    /** SubtitleView.style. */
    public h10 m = h10.g;
    /** SubtitleView.defaultTextSize (fraction). */
    public float n = 0.0533f;
    /** SubtitleView.bottomPaddingFraction. */
    public float o = 0.08f;
    /** SubtitleView.applyEmbeddedStyles. */
    public boolean p = true;
    /** SubtitleView.applyEmbeddedFontSizes. */
    public boolean q = true;
    /** SubtitleView.viewType. */
    public int r = 1;
    /** SubtitleView.output. */
    public View s;
    /** SubtitleView.innerSubtitleView. */
    public View t;

    public ic6(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.view = new SubtitleView(context, attrs);
        super.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** SubtitleView.setCues(cues). */
    public void setCues(List cues) {
        this.l = cues == null ? Collections.EMPTY_LIST : cues;
        view.setCues(cues == null ? null : yl0.unwrapAll(cues));
    }

    /** SubtitleView.setStyle(style). */
    public void setStyle(h10 style) {
        this.m = style;
        view.setStyle(style.real);
    }

    /** SubtitleView.setFractionalTextSize(fractionOfHeight). */
    public void setFractionalTextSize(float fractionOfHeight) {
        this.n = fractionOfHeight;
        view.setFractionalTextSize(fractionOfHeight);
    }

    /** SubtitleView.setApplyEmbeddedStyles(applyEmbeddedStyles). */
    public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
        this.p = applyEmbeddedStyles;
        view.setApplyEmbeddedStyles(applyEmbeddedStyles);
    }

    /** SubtitleView.setApplyEmbeddedFontSizes(applyEmbeddedFontSizes). */
    public void setApplyEmbeddedFontSizes(boolean applyEmbeddedFontSizes) {
        this.q = applyEmbeddedFontSizes;
        view.setApplyEmbeddedFontSizes(applyEmbeddedFontSizes);
    }

    /** SubtitleView.setBottomPaddingFraction(bottomPaddingFraction). */
    public void setBottomPaddingFraction(float bottomPaddingFraction) {
        this.o = bottomPaddingFraction;
        view.setBottomPaddingFraction(bottomPaddingFraction);
    }
}
