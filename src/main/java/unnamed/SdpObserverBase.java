package unnamed;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * The voice chat's base SDP observer (R8 merged it into ComposeUiHelper, whose SdpObserver part it
 * is): it only null-checks the arguments of failures and created descriptions; a success of a set
 * is ignored. VoiceSdpObserver overrides the callbacks of its own mode.
 */
public abstract class SdpObserverBase implements SdpObserver {
    @Override
    public void onCreateFailure(String error) {
        error.getClass();
    }

    @Override
    public void onCreateSuccess(SessionDescription description) {
        description.getClass();
    }

    @Override
    public void onSetFailure(String error) {
        error.getClass();
    }

    @Override
    public void onSetSuccess() {
    }
}
