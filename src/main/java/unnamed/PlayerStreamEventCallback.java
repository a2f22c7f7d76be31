/*
 * Forwards AudioTrack stream events to the listeners of the AudioSinkImpl reached through
 * host.owner, each sent with index -1. Data requests and tear-downs both send CaseLambda(6) while
 * presentation end sends CaseLambda(7), so listeners see the first two as the same event;
 * host.owner must be an AudioSinkImpl or each callback throws ClassCastException.
 */
package unnamed;

import android.media.AudioTrack;

public final class PlayerStreamEventCallback extends AudioTrack.StreamEventCallback {
    public final CallbackHost host;

    public PlayerStreamEventCallback(CallbackHost callbackHost0) {
        this.host = callbackHost0;
    }

    @Override  // android.media.AudioTrack$StreamEventCallback
    public final void onDataRequest(AudioTrack audioTrack0, int v) {
        ((AudioSinkImpl)this.host.owner).listeners.sendEvent(-1, new CaseLambda(6));
    }

    @Override  // android.media.AudioTrack$StreamEventCallback
    public final void onPresentationEnded(AudioTrack audioTrack0) {
        ((AudioSinkImpl)this.host.owner).listeners.sendEvent(-1, new CaseLambda(7));
    }

    @Override  // android.media.AudioTrack$StreamEventCallback
    public final void onTearDown(AudioTrack audioTrack0) {
        ((AudioSinkImpl)this.host.owner).listeners.sendEvent(-1, new CaseLambda(6));
    }
}
