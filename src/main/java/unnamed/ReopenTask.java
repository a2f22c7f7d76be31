package unnamed;

import tv.own.owntv.player.LivePreviewEngine;

/**
 * A posted reopen of the live engine on a URL, done only while the engine still runs the same
 * player on that URL (a newer open or stop cancels it). Kind 0 (desktop User-Agent) builds a new player so
 * that the new User-Agent applies; 1 (as HLS), 2 (after the session wait) and 3 (other format)
 * reopen on the same player.
 */
public final class ReopenTask implements Runnable {
    public final LivePreviewEngine engine;
    public final String url;
    public final yk1 player;
    public final int kind;

    public ReopenTask(LivePreviewEngine engine, String url, yk1 player, int kind) {
        this.engine = engine;
        this.url = url;
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (engine.exoPlayer != player || !url.equals(engine.currentUrl)) {
            return;
        }
        if (kind == 0) {
            engine.rebuild(url);
        } else {
            engine.reopen(url);
        }
    }
}
