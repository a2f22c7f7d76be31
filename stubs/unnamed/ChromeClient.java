// Stand-in name for android-youtube-player's WebChromeClient of its WebView (see WebCallback):
// gives the page an empty default poster, so the WebView shows no grey play icon before a video
// starts.
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

public final class ChromeClient extends WebChromeClient {
    public final PlayerWebView view;

    public ChromeClient(PlayerWebView view) {
        this.view = view;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap poster = super.getDefaultVideoPoster();
        return poster != null ? poster : Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    }
}
