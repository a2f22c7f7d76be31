/*
 * Recognizes a press-and-release on two separate tracks: processFrame follows raw pointer frames
 * through handCandidate, and processGestures follows a GestureList through gestureCandidate. Each
 * track runs twice per event. In the Main phase, a first down consumes the first pointer and
 * stores it as the candidate; a later event in which every pointer has been released consumes
 * again and clears the candidate, and when enableLog is set it also records state, reports the
 * position and runs performAction. In the Final phase the candidate is dropped if some other
 * pointer was consumed. resetState clears one track, and a key release calls performAction
 * directly.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class KeyGestureRecognizer extends GestureBase {
    /**
     * Pointer consumed at the first down seen by processGestures; non-null means a press is being
     * tracked, and its position is the reference point for the movement threshold.
     */
    public PointerSample gestureCandidate = null;
    /**
     * Counterpart of gestureCandidate for processFrame; cleared by resetState(false), which
     * reset() also uses.
     */
    public PointerSample handCandidate = null;

    @Override
    public final void processFrame(FrameData frameData, Phase phase, long j) {
        super.processFrame(frameData, phase, j);
        // Main pass: with a candidate, wait for every pointer to lift; without one, look for a
        // first down.
        if (phase == Phase.Main) {
            if (handCandidate != null) {
                List changes = frameData.changes;
                int size = changes.size();
                for (int i = 0; i < size; i++) {
                    // Any pointer that has not changed to up means the press is still going on;
                    // only that case checks for cancellation, and it then returns without
                    // recognizing.
                    if (!OwnTVCommonKt.changedToUp((PointerSample) changes.get(i))) {
                        long padding = extendedTouchPadding(j);
                        int size1 = changes.size();
                        for (int i1 = 0; i1 < size1; i1++) {
                            PointerSample hand = (PointerSample) changes.get(i1);
                            // A consumed pointer, or one outside the bounds enlarged by the
                            // padding, cancels the hand track.
                            if (hand.isConsumed() || OwnTVCommonKt.isOutOfBounds(hand, j, padding)) {
                                resetState(false);
                                return;
                            }
                        }
                        // Return after the first pointer that is not up, because the inner loop
                        // has already checked every change for cancellation.
                        return;
                    }
                }
                ((PointerSample) changes.get(0)).consume();
                if (enableLog) {
                    state = "recognized";
                    onRecognized(handCandidate.getPosition(), false);
                    performAction();
                }
                // Cleared after recognition so the next first down starts a new press.
                handCandidate = null;
                return;
            }
            // With no candidate, a first down makes the first change the candidate and consumes
            // it.
            if (Gestures.isFirstDown(frameData, true)) {
                PointerSample handGesture = (PointerSample) frameData.changes.get(0);
                handGesture.consume();
                handCandidate = handGesture;
                if (enableLog) {
                    state = "waiting";
                    onHandWaiting(handGesture);
                }
            }
        } else if (phase == Phase.Final) {
            // Final pass: a consumed pointer that is not the candidate itself (a reference
            // comparison) cancels the hand track; one match is enough, hence the break.
            if (handCandidate != null) {
                List changes = frameData.changes;
                int size = changes.size();
                for (int i = 0; i < size; i++) {
                    PointerSample hand = (PointerSample) changes.get(i);
                    if (hand.isConsumed() && hand != handCandidate) {
                        resetState(false);
                        break;
                    }
                }
            }
            // A recognized state lasts only until the Final pass of the same frame, then falls
            // back to idle.
            if (Strings.areEqual(state, "recognized")) {
                state = "idle";
            }
        }
    }

    @Override
    public final void processGestures(GestureList gestures, Phase phase) {
        // prepare runs on every call, before either phase is handled.
        prepare();
        // The log recognizer is created and attached at most once, on the first call made with
        // enableLog set; logRecognizer caches it so later calls skip this.
        if (enableLog && logRecognizer == null) {
            LogRecognizer created = Recognizers.createLogRecognizer(this);
            attach(created);
            logRecognizer = created;
        }
        if (phase == Phase.Main) {
            if (gestureCandidate == null) {
                ArrayList list = (ArrayList) gestures.getGestures();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (Recognizers.changedToDown((PointerSample) list.get(i))) {
                        // The candidate is the first gesture in the list, which need not be the
                        // one that changed to down.
                        PointerSample first = (PointerSample) ((ArrayList) gestures.getGestures()).get(0);
                        first.consume();
                        gestureCandidate = first;
                        if (enableLog) {
                            state = "waiting";
                            onGestureWaiting(first);
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            ArrayList list = (ArrayList) gestures.getGestures();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                PointerSample gesture = (PointerSample) list.get(i);
                // An unconsumed gesture that was pressed and now is not counts as released;
                // recognition follows only if every gesture passes this test and the loop runs to
                // its end.
                if (!gesture.isConsumed() && gesture.getPreviousPressed() && !gesture.getPressed()) {
                    continue;
                }
                // Not every gesture was released: cancel if one was consumed or moved past the threshold.
                float threshold = ((FloatValue) Helpers.currentValueOf(this, CompositionLocals.LOCAL_THRESHOLD)).getThreshold();
                ArrayList all = (ArrayList) gestures.getGestures();
                int allSize = all.size();
                for (int i2 = 0; i2 < allSize; i2++) {
                    PointerSample other = (PointerSample) all.get(i2);
                    // Distance from the candidate's stored position; for example, a candidate at
                    // (10, 10) and another gesture at (13, 14) give 5, which cancels only when the
                    // threshold is below 5.
                    boolean movedTooFar = Math.abs(ColorStop.getDistance(ColorStop.minus(other.getPosition(), gestureCandidate.getPosition()))) > threshold;
                    if (other.isConsumed() || movedTooFar) {
                        resetState(true);
                        return;
                    }
                }
                // Still pressed and within the threshold: keep waiting for a later event.
                return;
            }
            ((PointerSample) ((ArrayList) gestures.getGestures()).get(0)).consume();
            if (enableLog) {
                state = "recognized";
                onRecognized(gestureCandidate.getPosition(), true);
                performAction();
            }
            gestureCandidate = null;
            return;
        }

        if (phase == Phase.Final) {
            if (gestureCandidate != null) {
                ArrayList list = (ArrayList) gestures.getGestures();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    PointerSample gesture = (PointerSample) list.get(i);
                    // Same rule as the hand track: a consumed gesture other than the candidate
                    // cancels the gesture track.
                    if (gesture.isConsumed() && gesture != gestureCandidate) {
                        resetState(true);
                        break;
                    }
                }
            }
            if (Strings.areEqual(state, "recognized")) {
                state = "idle";
            }
        }
    }

    /**
     * z picks the track: true clears gestureCandidate and false clears handCandidate; either way
     * onCancelled gets the same flag and state returns to idle.
     */
    public final void resetState(boolean z) {
        if (z) {
            gestureCandidate = null;
        } else {
            handCandidate = null;
        }
        onCancelled(z);
        state = "idle";
    }

    @Override
    public final void onCancel() {
        // Only the gesture track is cancelled here; handCandidate is left as it is.
        resetState(true);
    }

    public KeyGestureRecognizer(Context2 parent, boolean enableRecording, boolean enablePlayback, String name, ActionHandler actionHandler) {
        super(parent, enableRecording, enablePlayback, name, actionHandler);
    }

    /**
     * Key presses act only on release: onKeyDown does nothing and returns false, and every onKeyUp
     * runs performAction.
     */
    @Override
    public final boolean onKeyDown(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final void onKeyUp(KeyEvent keyEvent) {
        performAction();
    }

    /**
     * Hands any pending token to the parent as a ChannelSource before dropping it, then clears the
     * hand track; with no parent or no token nothing is emitted, but the token is still set to
     * null.
     */
    @Override
    public final void reset() {
        Token pending;
        Context2 context2 = this.parent;
        if (context2 != null && (pending = this.token) != null) {
            context2.emit(new ChannelSource(pending));
        }
        this.token = null;
        resetState(false);
    }
}
