/*
 * Turns pointer, sample and key input into press, release, click and long-press seek actions for a
 * player element. Two independent press trackers run side by side. The pointer-prefixed fields are
 * driven by onPointerEvent and finished by commitSeek; the unprefixed ones are driven by
 * onSampleEvent and finished by commitPanSeek. resetState(true) clears the first tracker and
 * resetState(false) the second. A press records its down sample, emits a press and, when
 * seekListener is set, launches a SeekLaunchBlock job. Key presses keep one job per key in
 * keyJobs, and clearAllJobs cancels those and the pan jobs on detach or interaction reset.
 */
package unnamed;

import androidx.collection.MutableLongObjectMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public final class SeekGestureHandler extends PlayerBase {
    /**
     * When this is null, no press jobs are launched, no long press fires, key-down is never
     * claimed and no long-press semantics action is registered.
     */
    public ActionHandler seekListener;
    public boolean hapticEnabled;
    /**
     * Keyed by KeyEventMapper.keyOf. Holds at most one job per key, added on key-down and removed
     * on key-up.
     */
    public final MutableLongObjectMap keyJobs;
    /**
     * Values are PanState objects; clearAllJobs cancels each one's job().
     */
    public final MutableLongObjectMap panJobs;
    public PointerSample downSample;
    public Job pressJob;
    public Job pendingTapJob;
    /**
     * Set when a down arrives while pendingTapJob is still active. It suppresses the click on that
     * press's release.
     */
    public boolean pendingTapCancelled;
    public boolean longPressed;
    /**
     * Set when that down comes less than 40 after lastUpTime. The next commit then skips both the
     * release event and the click.
     */
    public boolean upIgnored;
    public PointerSample pointerDown;
    public Job pointerPressJob;
    public Job pointerPendingTapJob;
    public boolean pointerPendingTapCancelled;
    public boolean pointerLongPressed;
    public boolean pointerUpIgnored;
    /**
     * -1 until the first committed release. After that, each new down is compared against it for
     * the 40 threshold.
     */
    public long lastUpTime;
    public long pointerLastUpTime;

    public SeekGestureHandler(ActionHandler listener, ActionHandler seekListener, EventDispatcher dispatcher,
                              boolean enabled) {
        super(dispatcher, false, enabled, null, listener);
        this.seekListener = seekListener;
        this.hapticEnabled = true;
        int sentinel = MapDefaults.sentinel;
        // Both maps start with capacity 6.
        this.keyJobs = new MutableLongObjectMap(6);
        this.panJobs = new MutableLongObjectMap(6);
        this.lastUpTime = -1L;
        this.pointerLastUpTime = -1L;
    }

    @Override
    public final void cancelPress() {
        // A pending press state is reported to the dispatcher as a SeekEvent before it is dropped.
        // With no dispatcher, it is simply dropped.
        EventDispatcher dispatcher = interactionDispatcher;
        if (dispatcher != null) {
            SeekState seekState = pressState;
            if (seekState != null) {
                dispatcher.dispatch(new SeekEvent(seekState));
            }
        }
        pressState = null;
        // Only the sample tracker is reset here; the pointer tracker keeps its state.
        resetState(false);
    }

    @Override
    public final void onDetach() {
        clearAllJobs();
    }

    @Override
    public final void onPointerEvent(PointerEvents pointerEvents, PassType passType) {
        prepareInput();
        // The coroutine scope is created lazily on the first event while enabled, and reused
        // afterwards.
        if (enabled && scopeHandle == null) {
            CoroutineScope scope = PlaybackUtilsKt.newScopeHandle(this);
            attachScope(scope);
            scopeHandle = scope;
        }
        PassType mainPass = PassType.Main;
        int index0 = 0;
        if (passType == mainPass) {
            // No press in progress: once any change is an initial down, the first change in the
            // list is consumed and recorded as the press.
            if (this.pointerDown == null) {
                ArrayList list = (ArrayList) pointerEvents.changes();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (PlaybackUtilsKt.isInitialDown((PointerSample) list.get(i))) {
                        PointerSample sample = (PointerSample) ((ArrayList) pointerEvents.changes()).get(0);
                        sample.consume();
                        this.pointerDown = sample;
                        if (enabled) {
                            Job pendingJob = this.pointerPendingTapJob;
                            if (pendingJob != null && pendingJob.isActive()) {
                                ((SeekSettings) ModuleBase.lookup(this, SettingKey.seekSettings)).getClass();
                                // A down less than 40 after the last committed release, while the
                                // pending-tap job is still running, sets pointerUpIgnored and
                                // emits no press. Example: with a release at 1000, a down at 1030
                                // gives 30, so the later release skips emitRelease and the click.
                                // A down at 1100 gives 100 and instead cancels the pending job.
                                if (sample.timestamp() - this.pointerLastUpTime < 40L) {
                                    pointerUpIgnored = true;
                                    return;
                                }
                                // Cancelling the pending tap also marks this press so that its
                                // release will not click.
                                pointerPendingTapCancelled = true;
                                Job currentPendingJob = this.pointerPendingTapJob;
                                if (currentPendingJob != null) {
                                    currentPendingJob.cancel(null);
                                }
                                this.pointerPendingTapJob = null;
                            }
                            pointerLongPressed = false;
                            emitPointerPress(sample);
                            if (seekListener != null) {
                                // Variant 1 of SeekLaunchBlock. The job is kept so that a commit
                                // or reset can cancel it.
                                this.pointerPressJob = CoroutineLauncher.launch(getCoroutineScope(), null, null, new SeekLaunchBlock(this, null, 1), 3);
                                return;
                            }
                        }
                        return;
                    }
                }
                return;
            }
            // After a long press, any change that is still down or already consumed keeps the
            // gesture open: every change is consumed and nothing is committed. Only when every
            // change is an unconsumed release is the first one committed.
            if (pointerLongPressed) {
                ArrayList list = (ArrayList) pointerEvents.changes();
                int size = list.size();
                int i = 0;
                while (i < size) {
                    PointerSample sample = (PointerSample) list.get(i);
                    if (sample.isReleased() && !sample.isConsumed()) {
                        i++;
                        continue;
                    }
                    ArrayList list1 = (ArrayList) pointerEvents.changes();
                    int size1 = list1.size();
                    for (; index0 < size1; index0++) {
                        ((PointerSample) list1.get(index0)).consume();
                    }
                    return;
                }
                PointerSample sample = (PointerSample) ((ArrayList) pointerEvents.changes()).get(0);
                sample.consume();
                long e = sample.timestamp();
                PointerSample anchor = this.pointerDown;
                anchor.getClass();
                commitSeek(e, anchor);
                return;
            }
            // Normal press: wait while any change is not an unconsumed, non-pressed release. While
            // waiting, a change reporting isPressed, or lying farther than touchSlop from the down
            // position, cancels the press.
            ArrayList list = (ArrayList) pointerEvents.changes();
            int size = list.size();
            int i = 0;
            while (i < size) {
                PointerSample sample = (PointerSample) list.get(i);
                if (!sample.isPressed() && sample.isReleased() && !sample.isConsumed()) {
                    i++;
                    continue;
                }
                float touchSlop = ((SeekSettings) ModuleBase.lookup(this, SettingKey.seekSettings)).touchSlop();
                ArrayList list1 = (ArrayList) pointerEvents.changes();
                int size1 = list1.size();
                for (int j = 0; j < size1; j++) {
                    PointerSample candidate = (PointerSample) list1.get(j);
                    long b = candidate.position();
                    PointerSample anchor = this.pointerDown;
                    anchor.getClass();
                    // Distance is measured from the recorded down position, not from the previous
                    // event, so slow drift counts once it passes touchSlop.
                    int moved = Math.abs(TimeUtils.distance(TimeUtils.subtract(b, anchor.position()))) > touchSlop ? 1 : 0;
                    if (candidate.isPressed() || moved != 0) {
                        resetState(true);
                        return;
                    }
                }
                return;
            }
            // Every change is an unconsumed release: commit with the first change's timestamp and
            // the original down sample as the anchor.
            PointerSample sample = (PointerSample) ((ArrayList) pointerEvents.changes()).get(0);
            sample.consume();
            long e = sample.timestamp();
            PointerSample anchor = this.pointerDown;
            anchor.getClass();
            commitSeek(e, anchor);
            return;
        }
        // In the final pass, a second pressed pointer (compared by reference with pointerDown)
        // cancels a press that has not become a long press.
        if (passType == PassType.Final && this.pointerDown != null && !pointerLongPressed) {
            ArrayList list = (ArrayList) pointerEvents.changes();
            int size = list.size();
            for (; index0 < size; index0++) {
                PointerSample sample = (PointerSample) list.get(index0);
                if (sample.isPressed() && sample != this.pointerDown) {
                    resetState(true);
                    return;
                }
            }
        }
    }

    @Override
    public final void applySemantics(SemanticsBuilder builder) {
        // Registers the long-press action only when seekListener exists. The action runs a
        // SeekActionHandler built with 1 and this handler.
        if (seekListener != null) {
            SeekActionHandler handler = new SeekActionHandler(1, this);
            SemanticsProperty[] properties = SemanticsDefaults.properties;
            builder.set(SemanticsProperties.longPress, new SemanticsAction(null, handler));
        }
    }

    @Override
    public final void onCancelPointerInput() {
        // Cancellation clears only the pointer tracker.
        resetState(true);
    }

    @Override
    public final void onInteractionReset() {
        clearAllJobs();
    }

    @Override
    public final boolean handleKeyDown(KeyEvent event) {
        long key = KeyEventMapper.keyOf(event);
        MutableLongObjectMap keyMap;
        boolean handled;
        // Launches at most one job per key: a repeated key-down while its job is still recorded
        // returns false and starts nothing. Without seekListener, every key-down returns false.
        if (seekListener != null && (keyMap = keyJobs).get(key) == null) {
            keyMap.put(key, CoroutineLauncher.launch(getCoroutineScope(), null, null, new SeekLaunchBlock(this, null, 2), 3));
            handled = true;
        } else {
            handled = false;
        }
        PanState pan = (PanState) panJobs.get(key);
        return handled;
    }

    @Override
    public final void handleKeyUp(KeyEvent event) {
        long key = KeyEventMapper.keyOf(event);
        MutableLongObjectMap keyMap = keyJobs;
        Object job = keyMap.get(key);
        int unhandled = 0;
        // An active job is cancelled and a click follows, while a job that has already finished
        // suppresses the click. Either way its entry is removed so the next key-down can launch
        // again. With no recorded job, the click still happens.
        if (job != null) {
            Job inFlight = (Job) keyMap.get(key);
            if (inFlight != null) {
                if (inFlight.isActive()) {
                    inFlight.cancel(null);
                } else {
                    unhandled = 1;
                }
            }
            keyMap.remove(key);
        }
        if (unhandled == 0) {
            performClick();
        }
    }

    public final void resetState(boolean reset) {
        // Each branch cancels its tracker's press and pending-tap jobs, clears the down sample and
        // flags, and sets the last release time back to -1. Because the pending-tap job is
        // cleared, the next down skips the bounce check. onStateReset then receives the same flag.
        if (reset) {
            pointerDown = null;
            Job pressJobRef = this.pointerPressJob;
            if (pressJobRef != null) {
                pressJobRef.cancel(null);
            }
            this.pointerPressJob = null;
            Job pendingJobRef = this.pointerPendingTapJob;
            if (pendingJobRef != null) {
                pendingJobRef.cancel(null);
            }
            this.pointerPendingTapJob = null;
            pointerPendingTapCancelled = false;
            pointerLongPressed = false;
            pointerLastUpTime = -1L;
            pointerUpIgnored = false;
        } else {
            downSample = null;
            Job mainJob = pressJob;
            if (mainJob != null) {
                mainJob.cancel(null);
            }
            pressJob = null;
            Job pendingJob = pendingTapJob;
            if (pendingJob != null) {
                pendingJob.cancel(null);
            }
            pendingTapJob = null;
            pendingTapCancelled = false;
            longPressed = false;
            lastUpTime = -1L;
            upIgnored = false;
        }
        onStateReset(reset);
    }

    public final void commitSeek(long timestamp, PointerSample sample) {
        // A release that follows a bounce down emits nothing. Otherwise the release is emitted and
        // its time is kept for the next bounce check. A click follows unless this press became a
        // long press or cancelled a pending tap.
        if (enabled && !pointerUpIgnored) {
            emitRelease(sample.position(), true);
            this.pointerLastUpTime = timestamp;
            if (!pointerLongPressed && !pointerPendingTapCancelled) {
                performClick();
            }
        }
        // Cleanup runs whether or not anything was emitted. pointerLastUpTime is kept for the next
        // down's bounce check.
        pointerDown = null;
        pointerUpIgnored = false;
        pointerPendingTapCancelled = false;
        Job pressJobRef = this.pointerPressJob;
        if (pressJobRef != null) {
            pressJobRef.cancel(null);
        }
        this.pointerPressJob = null;
        pointerLongPressed = false;
    }

    /**
     * Sample-tracker counterpart of commitSeek; it passes false instead of true to emitRelease.
     */
    public final void commitPanSeek(long timestamp, PointerSample sample) {
        if (enabled && !upIgnored) {
            emitRelease(sample.position(), false);
            this.lastUpTime = timestamp;
            if (!longPressed && !pendingTapCancelled) {
                performClick();
            }
        }
        downSample = null;
        upIgnored = false;
        pendingTapCancelled = false;
        Job mainJob = pressJob;
        if (mainJob != null) {
            mainJob.cancel(null);
        }
        pressJob = null;
        longPressed = false;
    }

    /**
     * Cancels every job in both maps by walking their backing arrays directly, then empties each
     * map.
     */
    public final void clearAllJobs() {
        MutableLongObjectMap keyMap = keyJobs;
        Object[] values = keyMap.values;
        long[] metadata = keyMap.metadata;
        // Each long in metadata holds eight one-byte slot markers. A marker below 128 is a live
        // entry, whose value sits at index group * 8 + bit.
        int last = metadata.length - 2;
        if (last >= 0) {
            int group = 0;
            while (true) {
                long bits = metadata[group];
                if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                    // Yields 8 for every group before the last and 7 for the last, because when
                    // group equals last, ~0 >>> 31 is 1. Example: metadata of length 3 gives last
                    // = 1, so group 0 scans 8 slots, group 1 scans 7, and then the loop stops.
                    int occupied = 8 - (~(group - last) >>> 31);
                    for (int bit = 0; bit < occupied; bit++) {
                        if ((bits & 0xffL) < 128L) {
                            ((Job) values[(group << 3) + bit]).cancel(null);
                        }
                        bits >>= 8;
                    }
                    if (occupied != 8) {
                        break;
                    }
                }
                if (group == last) {
                    break;
                }
                group++;
            }
        }
        // Clearing after cancelling removes every entry, so later key-downs can launch fresh jobs.
        keyMap.clear();
        MutableLongObjectMap panMap = panJobs;
        Object[] panValues = panMap.values;
        long[] panMetadata = panMap.metadata;
        int panLast = panMetadata.length - 2;
        if (panLast >= 0) {
            int panGroup = 0;
            while (true) {
                long panBits = panMetadata[panGroup];
                if ((~panBits << 7 & panBits & 0x8080808080808080L) != -9187201950435737472L) {
                    int panOccupied = 8 - (~(panGroup - panLast) >>> 31);
                    for (int panBit = 0; panBit < panOccupied; panBit++) {
                        // Pan entries hold a PanState, so the job is read through job() before it
                        // is cancelled.
                        if ((panBits & 0xffL) < 128L) {
                            ((Job) ((PanState) panValues[(panGroup << 3) + panBit]).job()).cancel(null);
                        }
                        panBits >>= 8;
                    }
                    if (panOccupied != 8) {
                        break;
                    }
                }
                if (panGroup == panLast) {
                    break;
                }
                panGroup++;
            }
        }
        panMap.clear();
    }

    @Override
    public final void onSampleEvent(PointerInput pointerInput, PassType passType, long timestampMs) {
        // The base class handles every event before this tracker does.
        super.onSampleEvent(pointerInput, passType, timestampMs);
        PassType mainPass = PassType.Main;
        int index0 = 0;
        if (passType == mainPass) {
            if (downSample != null) {
                // Once the down is held long enough, the long press fires once per press: it
                // cancels the press job, triggers seekListener, performs haptic feedback with 0 if
                // hapticEnabled, and sets longPressed so it does not repeat.
                boolean held = PointerChecks.isLongPress(pointerInput);
                List samples = pointerInput.samples;
                if (held && !longPressed && enabled && seekListener != null) {
                    Job mainJob = pressJob;
                    if (mainJob != null) {
                        mainJob.cancel(null);
                    }
                    pressJob = null;
                    ActionHandler listener = seekListener;
                    if (listener != null) {
                        listener.trigger();
                    }
                    if (hapticEnabled) {
                        ((HapticProvider) ModuleBase.lookup(this, SettingKey.hapticFeedback)).perform(0);
                    }
                    longPressed = true;
                }
                // After a long press, nothing commits until every sample is released, with
                // consumption ignored. Until then, every sample is consumed.
                if (longPressed) {
                    int size = samples.size();
                    for (int j = 0; j < size; j++) {
                        if (!SampleRulesKt.isReleasedIgnoringConsumed((PointerSample) samples.get(j))) {
                            int size1 = samples.size();
                            for (; index0 < size1; index0++) {
                                ((PointerSample) samples.get(index0)).consume();
                            }
                            return;
                        }
                    }
                    PointerSample sample = (PointerSample) samples.get(0);
                    sample.consume();
                    long timestamp = sample.timestamp();
                    PointerSample drag = downSample;
                    drag.getClass();
                    commitPanSeek(timestamp, drag);
                    return;
                }
                // Before a long press, while any sample is not released, a sample reporting
                // isPressed or lying outside the bounds from adjustBounds(timestampMs) cancels the
                // press via resetState(false).
                int size = samples.size();
                for (int j = 0; j < size; j++) {
                    if (!SampleRulesKt.isReleased((PointerSample) samples.get(j))) {
                        long adjusted = adjustBounds(timestampMs);
                        int size1 = samples.size();
                        for (int k = 0; k < size1; k++) {
                            PointerSample sample = (PointerSample) samples.get(k);
                            if (sample.isPressed() || SampleRulesKt.isOutOfBounds(sample, timestampMs, adjusted)) {
                                resetState(false);
                                return;
                            }
                        }
                        return;
                    }
                }
                // All samples are released: commit with the first sample's timestamp and the
                // recorded down.
                PointerSample sample = (PointerSample) samples.get(0);
                sample.consume();
                long timestamp = sample.timestamp();
                PointerSample drag = downSample;
                drag.getClass();
                commitPanSeek(timestamp, drag);
                return;
            }
            // No press is tracked, so a first down starts one. It uses the same 40 bounce check
            // and pending-tap cancellation as the pointer tracker, and launches SeekLaunchBlock
            // variant 0 as pressJob when seekListener is set.
            if (TouchUtils.isFirstDown(pointerInput, true)) {
                PointerSample sample = (PointerSample) pointerInput.samples.get(0);
                sample.consume();
                downSample = sample;
                if (enabled) {
                    Job pendingJob = pendingTapJob;
                    if (pendingJob != null && pendingJob.isActive()) {
                        ((SeekSettings) ModuleBase.lookup(this, SettingKey.seekSettings)).getClass();
                        if (sample.timestamp() - lastUpTime < 40L) {
                            upIgnored = true;
                            return;
                        }
                        pendingTapCancelled = true;
                        Job pendingJobRef = pendingTapJob;
                        if (pendingJobRef != null) {
                            pendingJobRef.cancel(null);
                        }
                        pendingTapJob = null;
                    }
                    longPressed = false;
                    emitSamplePress(sample);
                    if (seekListener != null) {
                        pressJob = CoroutineLauncher.launch(getCoroutineScope(), null, null, new SeekLaunchBlock(this, null, 0), 3);
                        return;
                    }
                }
            }
        } else if (passType == PassType.Final && downSample != null && !longPressed) {
            // Final pass: another pressed sample, compared by reference with downSample, cancels a
            // press that has not become a long press.
            List samples = pointerInput.samples;
            int size = samples.size();
            for (int j = 0; j < size; j++) {
                PointerSample sample = (PointerSample) samples.get(j);
                if (sample.isPressed() && sample != downSample) {
                    resetState(false);
                    return;
                }
            }
        }
    }
}
