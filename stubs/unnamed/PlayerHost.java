// Stand-in name for android-youtube-player's player view (see WebCallback): a FrameLayout that holds
// the WebView player filling it.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class PlayerHost extends FrameLayout {
    public final PlayerWebView view;

    public PlayerHost(Context context) {
        super(context);
        this.view = new PlayerWebView(context);
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Stops the page and frees the WebView (when the trailer closes). */
    public void release() {
        removeView(view);
        view.destroy();
    }
}
