/*
 * Single Runnable that does one of thirty small jobs on a captured target, chosen by kind. Each
 * case casts target to the type it needs, so a kind paired with the wrong target fails with
 * ClassCastException only when run. The jobs include finishing an action mode, counting down a
 * gate, unregistering a receiver, sending player and listener events, releasing EGL, renderer and
 * frame resources, and resetting the display mode. Others recompute a network state estimate, tail
 * codec errors from logcat and show the soft keyboard. The two extra constructors fix the kind at
 * 19 or 20.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Locale;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoFrame;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        int kind = this.kind;
        // attempt is used only by case 27's retry loop.
        int attempt = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
                ActionModeHolder holder = (ActionModeHolder) target;
                ActionMode mode = holder.actionMode;
                // A holder with no active mode is left untouched.
                if (mode != null) {
                    mode.finish();
                }
                return;
            case 1:
                CountdownGate gate = (CountdownGate) target;
                Object lock;
                lock = gate.lock;
                synchronized (lock) {
                    if (!gate.cancelled) {
                        // Under gate.lock, each run lowers remaining by one unless the gate is
                        // cancelled. Reaching exactly 0 calls release; going below 0 stores an
                        // IllegalStateException in error instead. With remaining 2, the second run
                        // releases and a third sets the error.
                        long remaining = gate.remaining - 1;
                        gate.remaining = remaining;
                        if (remaining <= 0) {
                            if (gate.remaining < 0) {
                                IllegalStateException e = new IllegalStateException();
                                // Java monitors are re-entrant, so locking gate.lock again on this
                                // thread does not block.
                                synchronized (gate.lock) {
                                    gate.error = e;
                                }
                            } else {
                                gate.release();
                            }
                        }
                    }
                }
                return;
            case 2:
                // Unregisters the watcher from the context held in the registration.
                ReceiverRegistration registration = (ReceiverRegistration) target;
                ((Context) registration.context).unregisterReceiver((ReceiverWatcher) registration.registration);
                return;
            case 3:
                ReceiverWatcher watcher = (ReceiverWatcher) target;
                // updatePlayback(3, false) is sent only while playback is marked as playing;
                // otherwise the run does nothing.
                if (watcher.playbackState.isPlaying) {
                    watcher.owner.player.updatePlayback(3, false);
                    return;
                }
                return;
            case 4:
                ((Stoppable) target).stop();
                return;
            case 5:
                ThreadGuard guard = (ThreadGuard) target;
                guard.getClass();
                // The error is reported only when this runs on the guard's own thread; on any
                // other thread the task does nothing.
                if (Thread.currentThread() == guard.thread) {
                    guard.report(-1, new ErrorInfo(4));
                    return;
                }
                return;
            case 6:
                PendingRunnable pending = (PendingRunnable) target;
                Runnable runnable = pending.runnable;
                // The stored runnable runs at most once, because it is cleared afterwards and a
                // later run finds null. If it throws, it is not cleared.
                if (runnable != null) {
                    runnable.run();
                    pending.runnable = null;
                    return;
                }
                return;
            case 7:
                Releasable.release((Releasable) target);
                return;
            case 8:
                PlayerListener listener = (PlayerListener) target;
                // Listeners are notified with code 1028 before the flags are released.
                listener.notifyListeners(listener.getIndex(), 1028, new ListenerEvent(12));
                listener.flags.release();
                return;
            case 9:
                Tracker tracker = (Tracker) target;
                // Once 300,000 ms have accumulated, the session is marked dirty and the count
                // restarts at 0; below that nothing changes.
                if (tracker.elapsedMs >= 300000) {
                    ((Session) tracker.owner.session).dirty = true;
                    tracker.elapsedMs = 0L;
                }
                return;
            case 10:
                Subscription subscription = (Subscription) target;
                // closed makes removal happen once: the callback hears of it, the subscription
                // leaves the owner's list, and then closed is set so later runs skip all of it.
                if (!subscription.closed) {
                    Callback callback = subscription.callback;
                    if (callback != null) {
                        callback.onRemove(subscription.kind);
                    }
                    subscription.owner.list.remove(subscription);
                    subscription.closed = true;
                    return;
                }
                return;
            case 11:
                ((Dispatcher) target).dispatch(null);
                return;
            case 12:
                PlaybackHolder holder2 = (PlaybackHolder) target;
                // Message 10 reaches the core's handler only if flags are enabled, the API is 32
                // or above, the registration exists and is registered, and the core is non-null.
                // Any missing condition makes the run a no-op.
                if (holder2.flags.enabled && Build.VERSION.SDK_INT >= 32) {
                    ReceiverRegistration registration2 = holder2.registration;
                    if (registration2 != null && registration2.registered) {
                        PlayerCore core = holder2.core;
                        if (core != null) {
                            core.handler.obtainMessage(10, null).sendToTarget();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 13:
                ((Heartbeat) target).timer.fire();
                return;
            case 14:
                // The EGL 1.0 connection's release (package-private in org.webrtc) through its public interface.
                ((EglBase.EglConnection) target).release();
                return;
            case 15:
                // The EGL 1.4 connection's release (package-private in org.webrtc) through its public interface.
                ((EglBase.EglConnection) target).release();
                return;
            case 16:
                EglRenderer.h((EglRenderer) target);
                return;
            case 17:
                ((EglBase.EglConnection) target).release();
                return;
            case 18:
                ExoPlayerHandle handle = (ExoPlayerHandle) target;
                Property property = handle.audioSessionIdState;
                Context context = handle.context;
                String tag = PlatformInfo.summary;
                // generateAudioSessionId returns -1 on failure, which is turned into 0 here, so -1
                // is never written to the property.
                int audioSessionId = ComposeHelpers.getAudioManager(context).generateAudioSessionId();
                if (audioSessionId == -1) {
                    audioSessionId = 0;
                }
                // Nothing is stored or sent when the id equals the current value.
                if (((Integer) property.get()).intValue() != audioSessionId) {
                    Integer value = audioSessionId;
                    property.value = value;
                    Notify notify = new Notify(property, value, 0);
                    Looper2 looper = (Looper2) property.handler;
                    // The change notice is posted only if the property's handler thread is still
                    // alive, but the core message below is sent either way.
                    if (looper.handler.getLooper().getThread().isAlive()) {
                        looper.post(notify);
                    }
                    Looper2 r = handle.core.handler;
                    r.getClass();
                    Message2 message2 = Looper2.obtainPooled();
                    Handler handler = r.handler;
                    // The id travels as arg1 of message 40 and jumps the core handler's queue; the
                    // pooled wrapper is recycled once the message is sent.
                    Message msg = handler.obtainMessage(40, audioSessionId, 0);
                    message2.message = msg;
                    handler.sendMessageAtFrontOfQueue(msg);
                    message2.recycle();
                    return;
                }
                return;
            case 19:
                PlayerListener listener2 = ((PlayerCore) target).listeners;
                // Listeners of the player core are notified with code 1034.
                listener2.notifyListeners(listener2.getIndex(), 1034, new ListenerEvent(7));
                return;
            case 20:
                MessageHandle message = (MessageHandle) target;
                try {
                    // The empty synchronized block waits for any thread holding the message's
                    // monitor before handling. The finally block marks the message delivered even
                    // when handle throws.
                    synchronized (message) {
                    }
                    try {
                        message.handler.handle(message.what, message.payload);
                        return;
                    } finally {
                        message.markDelivered(true);
                    }
                } catch (kk1 e2) {
                    ComposeHelpers.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2);
                    throw new RuntimeException(e2);
                }
            case 21:
                Activity activity = (Activity) target;
                // The pending mode is cleared first, even when the window already has no preferred
                // mode and the method returns early.
                FrameRateSwitcher.pendingMode = null;
                Object result;
                try {
                    // A preferredDisplayModeId of 0 means no preferred mode. Writing it back and
                    // zeroing lastSwitchTime undoes an earlier forced mode.
                    if (activity.getWindow().getAttributes().preferredDisplayModeId == 0) {
                        return;
                    }
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    attributes.preferredDisplayModeId = 0;
                    window.setAttributes(attributes);
                    FrameRateSwitcher.lastSwitchTime = 0L;
                    result = Log.i("FrameRate", "AFR: display mode released");
                } catch (Throwable th) {
                    // Any failure becomes a FailureResult and is logged as a warning instead of
                    // being thrown.
                    result = new FailureResult(th);
                }
                Throwable exceptionOf = ResultUtils.exceptionOf(result);
                if (exceptionOf != null) {
                    Log.w("FrameRate", "AFR reset failed: " + exceptionOf.getMessage());
                    return;
                }
                return;
            case 22:
                ((Releaser) target).release();
                return;
            case 23:
                ((VideoFrame.I420Buffer) target).release();
                return;
            case 24:
                WeakHolder holder3 = (WeakHolder) target;
                // The owner is held weakly; once it has been collected, the run does nothing.
                ReportOwner owner = (ReportOwner) holder3.ref.get();
                if (owner != null) {
                    int state = holder3.provider.getState();
                    StatsReporter reporter = owner.reporter;
                    synchronized (reporter) {
                        int i = reporter.currentState;
                        // The new state is applied only when no state was set yet or the
                        // connection changed, and also the state differs or no country is known.
                        // Otherwise the block changes nothing.
                        if ((i != 0 && !reporter.connectionChanged) || (i == state && reporter.countryCode != null)) {
                        } else {
                            reporter.currentState = state;
                            // States 0, 1 and 8 only update currentState. Any other state also
                            // looks up a country if none is stored, resets the bitrate estimate
                            // and clears the counters.
                            if (state != 1 && state != 0 && state != 8) {
                                if (reporter.countryCode == null) {
                                    Context context2 = reporter.context;
                                    String country;
                                    TelephonyManager systemService;
                                    String ctryIso;
                                    String tag2 = PlatformInfo.summary;
                                    // The country is the telephony network ISO code, or the
                                    // default locale's country when the context, service or code
                                    // is missing or empty, and is upper-cased in both cases.
                                    if (context2 == null || (systemService = (TelephonyManager) context2.getSystemService("phone")) == null || TextUtils.isEmpty(ctryIso = systemService.getNetworkCountryIso())) {
                                        country = CaseUtil.toUpper(Locale.getDefault().getCountry());
                                    } else {
                                        country = CaseUtil.toUpper(ctryIso);
                                    }
                                    reporter.countryCode = country;
                                }
                                reporter.bitrate = reporter.initialBitrate(state);
                                reporter.clock.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // With no samples counted the elapsed time is 0; otherwise it is
                                // the time since lastTime, for example 12,500 minus 10,000 gives
                                // 2,500 ms.
                                int elapsedMs = reporter.count > 0 ? (int) (elapsedRealtime - reporter.lastTime) : 0;
                                // The report uses bytesBase as it stood before the counters and
                                // the sample buffer are reset below.
                                reporter.report(reporter.bytesBase, elapsedMs, reporter.bitrate);
                                reporter.lastTime = elapsedRealtime;
                                reporter.bytesBase = 0L;
                                reporter.totalTimeMs = 0L;
                                reporter.totalBytes = 0L;
                                SampleBuffer buffer = reporter.buffer;
                                buffer.samples.clear();
                                // Clearing the samples and setting order to -1, nextIndex to 0 and
                                // total to 0 returns the buffer to its empty state.
                                buffer.order = -1;
                                buffer.nextIndex = 0;
                                buffer.total = 0;
                            }
                        }
                    }
                    return;
                }
                return;
            case 25:
                ((TaskRunner) target).invoke();
                return;
            case 26:
                ((Counter) target).count--;
                return;
            case 27:
                LogTail tail = (LogTail) target;
                // Five short sessions in a row end the task, with attempt climbing from 0 to 5. A
                // session lasting 60 seconds or more sets attempt back to 1, so a stream that
                // keeps running long enough is restarted indefinitely.
                while (attempt < 5) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    try {
                        // logcat starts from the newest line (-T 1) in tag format and shows errors
                        // from the codec, renderer and audio tags and warnings from AudioTrack.
                        // Every other tag is silenced (*:S), and stderr is merged into stdout.
                        Process process = new ProcessBuilder(Helpers.listOf(new String[]{"logcat", "-v", "tag", "-T", "1", "MediaCodec:E", "ACodec:E", "OMXClient:E", "CCodec:E", "Codec2Client:E", "C2PlatformStore:E", "MediaCodecRenderer:E", "MediaCodecVideoRenderer:E", "MediaCodecAudioRenderer:E", "AudioTrack:W", "AudioSink:E", "AudioFlinger:E", "*:S"})).redirectErrorStream(true).start();
                        BufferedReader reader2 = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        try {
                            // Each line is recorded as it arrives, and reading stops when logcat's
                            // output ends.
                            Iterator it2 = ((ConsumeOnceSequence) PointerChecks.lines(reader2)).iterator();
                            while (it2.hasNext()) {
                                tail.record((String) it2.next());
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                Closeables2.closeSuppressed(reader2, th);
                                throw th2;
                            }
                        }
                        reader2.close();
                    } catch (Throwable th3) {
                        // failures are ignored; the loop retries
                    }
                    // a long-running session resets the attempt count
                    if (SystemClock.elapsedRealtime() - elapsedRealtime >= 60000) {
                        attempt = 1;
                    } else {
                        attempt++;
                    }
                    // Every attempt, successful or not, is followed by a five-second pause, the
                    // last one included.
                    SystemClock.sleep(5000L);
                }
                return;
            case 28:
                ScreenCapturerAndroid.a((ScreenCapturerAndroid) target);
                return;
            default:
                // Any kind not matched above, negative ones included, shows the soft keyboard for
                // the target view.
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
        }
    }

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 19, which notifies the player core's listeners.
     */
    public TaskRunnable(PlayerCore player, int index) {
        this.kind = 19;
        this.target = player;
    }

    /**
     * Fixes kind 20, with the message as the target.
     */
    public TaskRunnable(PlayerCore player, MessageHandle message) {
        this.kind = 20;
        this.target = message;
    }
}
