// Stand-in name for androidx.media3.ui.CanvasSubtitleOutput (R8-renamed). That class is
// package-private in media3-ui and can't be reached from here; the SubtitleView stand-in (ic6) draws
// through the real SubtitleView it holds, so this is a plain, empty View in its place.
package unnamed;

import android.content.Context;
import android.view.View;

public final class g10 extends View {
    public g10(Context context, int defStyle) {
        super(context);
    }
}
