package unnamed;

import tv.own.owntv.player.LivePreviewEngine;

/**
 * A posted rebuild of the live engine's player (the old one was already released) on a URL,
 * done only while that URL is still the current one.
 */
public final class RebuildTask implements Runnable {
    public final LivePreviewEngine engine;
    public final String url;
    public final int kind;

    public RebuildTask(LivePreviewEngine engine, String url, int kind) {
        this.engine = engine;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (url.equals(engine.currentUrl)) {
            engine.rebuild(url);
        }
    }
}
