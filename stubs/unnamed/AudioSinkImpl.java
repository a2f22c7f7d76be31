// Plain stand-in for a media3 library internal: the audio output that owns the offload
// StreamEventCallback, with its listeners in a ListenerSet (a newer media3 than the served 1.8.0,
// whose DefaultAudioSink keeps one private listener instead). It only holds the real ListenerSet it
// is given.
package unnamed;

import androidx.media3.common.util.ListenerSet;

public final class AudioSinkImpl {
    public final ListenerSet<Object> listeners;

    public AudioSinkImpl(ListenerSet<Object> listeners) {
        this.listeners = listeners;
    }
}
