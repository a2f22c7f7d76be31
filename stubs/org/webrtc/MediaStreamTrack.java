// Plain stand-in for org.webrtc.MediaStreamTrack (io.github.webrtc-sdk:android): the real track holds
// a native track, which can't exist under Robolectric. This one keeps its id, kind, enabled flag and
// state.
package org.webrtc;

public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    public enum State {
        LIVE,
        ENDED
    }

    public enum MediaType {
        MEDIA_TYPE_AUDIO(0),
        MEDIA_TYPE_VIDEO(1);

        private final int nativeIndex;

        MediaType(int nativeIndex) {
            this.nativeIndex = nativeIndex;
        }

        int getNative() {
            return nativeIndex;
        }
    }

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private boolean disposed;

    protected MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public synchronized boolean enabled() {
        return enabled;
    }

    public synchronized boolean setEnabled(boolean enable) {
        checkNotDisposed();
        this.enabled = enable;
        return true;
    }

    /**
     * After dispose this stub returns ENDED, whereas the real track throws IllegalStateException
     * here, as it also does from id(), kind() and enabled().
     */
    public synchronized State state() {
        return disposed ? State.ENDED : State.LIVE;
    }

    public synchronized void dispose() {
        disposed = true;
    }

    public synchronized boolean isDisposed() {
        return disposed;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("MediaStreamTrack has been disposed.");
        }
    }
}
