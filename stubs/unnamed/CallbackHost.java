// Plain stand-in for a media3 library internal: the outer reference of the audio output's offload
// StreamEventCallback (first-commit PlayerStreamEventCallback), a newer media3 than the served 1.8.0,
// whose DefaultAudioSink keeps it private. It only holds the audio output it is given (owner).
package unnamed;

public final class CallbackHost {
    public final Object owner;

    public CallbackHost(Object owner) {
        this.owner = owner;
    }
}
