/*
 * Text span that applies one font-feature-settings string to the paint when text is drawn and when
 * it is measured.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontFeatureSpan extends MetricAffectingSpan {
    public final String fontFeatures;

    public FontFeatureSpan(String fontFeatures) {
        this.fontFeatures = fontFeatures;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setFontFeatureSettings(this.fontFeatures);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // Applying it during measurement too keeps measured widths consistent with the drawn
        // glyphs.
        textPaint.setFontFeatureSettings(this.fontFeatures);
    }
}
