// Stand-in name for androidx.media3.ui.CaptionStyleCompat (R8-renamed). CaptionStyleCompat is final,
// so this wraps a real one (field real); g is CaptionStyleCompat.DEFAULT.
package unnamed;

import android.graphics.Typeface;
import androidx.media3.ui.CaptionStyleCompat;

public final class h10 {
    /** CaptionStyleCompat.DEFAULT. */
    public static final h10 g = new h10(CaptionStyleCompat.DEFAULT);

    public final CaptionStyleCompat real;

    public h10(CaptionStyleCompat real) {
        this.real = real;
    }

    /** CaptionStyleCompat(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor, typeface). */
    public h10(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, Typeface typeface) {
        this(new CaptionStyleCompat(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor, typeface));
    }
}
