package unnamed;

import android.media.session.MediaSession;

/**
 * Transport controls of the media session (remote media keys, Assistant, the system's media
 * controls): play and pause toggle the attached player when they change its state.
 */
public final class SessionCallback extends MediaSession.Callback {
    public final MediaSessionManager manager;

    public SessionCallback(MediaSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPlay() {
        if (!manager.playingFlag) {
            manager.togglePlayback();
        }
    }

    @Override
    public void onPause() {
        if (manager.playingFlag) {
            manager.togglePlayback();
        }
    }

    @Override
    public void onStop() {
        onPause();
    }
}
