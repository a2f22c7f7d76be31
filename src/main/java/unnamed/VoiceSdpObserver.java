/*
 * Connects WebRTC session-description callbacks to a cancellable coroutine continuation. Mode 0
 * resumes on create success or failure, and mode 1 resumes on set success or failure. Each resume
 * first checks that the continuation's state is still NotCompleted, so a later or duplicate
 * callback, or one arriving after cancellation, is dropped instead of resuming twice. A failure
 * resumes with a Result.Failure wrapping an IllegalStateException that does not carry the WebRTC
 * error text.
 */
package unnamed;

import kotlin.Result;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.NotCompleted;
import org.webrtc.SessionDescription;

public final class VoiceSdpObserver extends ComposeUiHelper {
    public final int mode;
    public final CancellableContinuationImpl continuation;

    public VoiceSdpObserver(CancellableContinuationImpl dispatcher, int mode) {
        this.mode = mode;
        this.continuation = dispatcher;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        switch (this.mode) {
            case 0:
                // Throws NullPointerException on a null description before the continuation is
                // touched.
                sessionDescription.getClass();
                CancellableContinuationImpl dispatcher = continuation;
                if (!(dispatcher.getState$kotlinx_coroutines_core() instanceof NotCompleted)) {
                    return;
                }
                dispatcher.resumeWith(sessionDescription);
                return;
            default:
                // Modes other than 0 hand create callbacks to the superclass.
                super.onCreateSuccess(sessionDescription);
                return;
        }
    }

    @Override
    public void onSetSuccess() {
        switch (this.mode) {
            case 1:
                CancellableContinuationImpl dispatcher = continuation;
                if (!(dispatcher.getState$kotlinx_coroutines_core() instanceof NotCompleted)) {
                    return;
                }
                dispatcher.resumeWith(Unit.INSTANCE);
                return;
            default:
                // Modes other than 1 ignore a set success entirely and do not call the superclass.
                return;
        }
    }

    @Override
    public void onCreateFailure(String error) {
        switch (this.mode) {
            case 0:
                error.getClass();
                CancellableContinuationImpl dispatcher = continuation;
                if (!(dispatcher.getState$kotlinx_coroutines_core() instanceof NotCompleted)) {
                    return;
                }
                dispatcher.resumeWith(new Result.Failure(new IllegalStateException("Voice negotiation failed")));
                return;
            default:
                super.onCreateFailure(error);
                return;
        }
    }

    @Override
    public void onSetFailure(String error) {
        switch (this.mode) {
            case 1:
                // The error string is only null-checked and is left out of the exception message.
                error.getClass();
                CancellableContinuationImpl dispatcher = continuation;
                if (!(dispatcher.getState$kotlinx_coroutines_core() instanceof NotCompleted)) {
                    return;
                }
                dispatcher.resumeWith(new Result.Failure(new IllegalStateException("Voice description failed")));
                return;
            default:
                super.onSetFailure(error);
                return;
        }
    }
}
