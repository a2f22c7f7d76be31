// Plain stand-in for org.webrtc.AudioSource (io.github.webrtc-sdk:android): the real source is
// native. This one keeps its constraints and reports LIVE until disposed; it captures nothing.
package org.webrtc;

public class AudioSource {
    public enum State {
        INITIALIZING,
        LIVE,
        ENDED,
        MUTED
    }

    private final MediaConstraints constraints;
    private boolean disposed;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public MediaConstraints getConstraints() {
        return constraints;
    }

    public synchronized State state() {
        return disposed ? State.ENDED : State.LIVE;
    }

    public synchronized void dispose() {
        disposed = true;
    }
}
