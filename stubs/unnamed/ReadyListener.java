// Stand-in name for the init lambda of android-youtube-player's player view (R8-merged lambda,
// kind 8): once the IFrame API is ready, it adds the captured listener to the player. See
// WebCallback for why the library's work is done here.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReadyListener implements Function1<PlayerWebView, Unit> {
    public final int kind;
    public final WebCallback callback;

    public ReadyListener(int kind, WebCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Unit invoke(PlayerWebView player) {
        player.addListener(callback);
        return Unit.INSTANCE;
    }
}
