// Plain stand-in for org.webrtc.AudioTrack (io.github.webrtc-sdk:android): the real track is native.
// This one keeps its source, volume, enabled flag and state; it plays nothing.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private final AudioSource source;
    private double volume = 1.0;

    AudioTrack(String id, AudioSource source) {
        super(id, AUDIO_TRACK_KIND);
        this.source = source;
    }

    public AudioSource getSource() {
        return source;
    }

    public synchronized void setVolume(double volume) {
        this.volume = volume;
    }

    public synchronized double getVolume() {
        return volume;
    }
}
