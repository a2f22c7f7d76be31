/*
 * Packs many small no-argument actions into one class. kind picks the branch, and first and second
 * are cast to the types that branch expects, so the two objects must fit the kind given at
 * construction or invoke throws ClassCastException. Most branches return Unit, while kinds 1, 9,
 * 13, 18 and 21 return a computed value. Several branches act on a PairingSession, and kind 2
 * stops network service discovery.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.Job;
import android.net.nsd.NsdManager;
import androidx.compose.ui.unit.Density;

import java.util.Set;
import java.util.regex.Matcher;

import tv.own.owntv.MainActivity;
import tv.own.owntv.core.content.SearchIntent;
import tv.own.owntv.core.player.MiniPlayerPosition;
import tv.own.owntv.core.theme.AppFontFamily;
import tv.own.owntv.player.ZoomMode;

public final class TaskRunner implements ActionHandler {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the kind 2 action from a discovery manager and its listener; the service config
     * argument is not kept.
     */
    public TaskRunner(ServiceConfig serviceConfig, NsdManager nsdManager, ServiceDiscoveryListener discoveryListener) {
        this.kind = 2;
        this.first = nsdManager;
        this.second = discoveryListener;
    }

    @Override
    public final Object invoke() {
        Object target = this.first;
        Object argument = this.second;
        switch (this.kind) {
            // Any kind not matched below, including values over 28 or below 0, passes second as an
            // AppFontFamily to the callback in first.
            default: {
                ((CoroutineResumer) target).invoke((AppFontFamily) argument);
                return Unit.INSTANCE;
            }
            // The callback runs only when an item is present; a null item leaves it untouched.
            case 28: {
                SelectedItem item = (SelectedItem) target;
                CoroutineResumer callback = (CoroutineResumer) argument;
                if (item != null) {
                    callback.invoke(item);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                ((CoroutineResumer) target).invoke((SearchIntent) argument);
                return Unit.INSTANCE;
            }
            // Kinds 22, 24 and 26 store first into the state cell in second, while 23 and 25 pass
            // the value of the option in second to the callback in first.
            case 26: {
                ((zw3) argument).setValue((TrackEntry) target);
                return Unit.INSTANCE;
            }
            case 25: {
                ((CoroutineResumer) target).invoke(((TrackVariant) argument).value);
                return Unit.INSTANCE;
            }
            case 24: {
                ((zw3) argument).setValue((TrackVariant) target);
                return Unit.INSTANCE;
            }
            case 23: {
                ((CoroutineResumer) target).invoke(((TrackOption) argument).value);
                return Unit.INSTANCE;
            }
            case 22: {
                ((zw3) argument).setValue((TrackOption) target);
                return Unit.INSTANCE;
            }
            // Both inputs must be non-null, as getClass throws on null. The pattern is matched
            // against the whole sequence from index 0, and ActionResult.collect builds the return
            // value.
            case 21: {
                ErrorFactoryType errorFactoryType = (ErrorFactoryType) target;
                CharSequence charSequence = (CharSequence) argument;
                errorFactoryType.getClass();
                charSequence.getClass();
                Matcher matcher = errorFactoryType.pattern.matcher(charSequence);
                matcher.getClass();
                return ActionResult.collect(matcher, 0, charSequence);
            }
            case 20: {
                ((CoroutineResumer) target).invoke((ZoomMode) argument);
                return Unit.INSTANCE;
            }
            case 19: {
                ((CoroutineResumer) target).invoke((PlaybackSource) argument);
                return Unit.INSTANCE;
            }
            // prepare runs outside the try, so its exceptions still propagate. Only a failure from
            // startPlayback is caught, so the caller gets either Unit or a FailureResult wrapped
            // in ResultUtils.
            case 18: {
                PlayerViewModel playerViewModel = (PlayerViewModel) target;
                LiveEngine liveEngine = (LiveEngine) argument;
                playerViewModel.prepare();
                Object outcome;
                try {
                    liveEngine.playerController.startPlayback();
                    outcome = Unit.INSTANCE;
                }
                catch (Throwable throwable) {
                    outcome = new FailureResult(throwable);
                }
                return new ResultUtils(outcome);
            }
            case 17: {
                ResetHolder resetHolder = (ResetHolder) target;
                ((zw3) argument).setValue(false);
                resetHolder.reset();
                return Unit.INSTANCE;
            }
            // handled is set before the callback runs, so the callback fires once per guard even
            // if it triggers this action again.
            case 16: {
                LoadGuard loadGuard = (LoadGuard) target;
                LoadCallback callback = (LoadCallback) argument;
                if (!loadGuard.handled) {
                    loadGuard.handled = true;
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            // The handle is optional; the follow-up action runs whether or not there was one to
            // release.
            case 15: {
                ReleaseHandle releaseHandle = (ReleaseHandle) target;
                ActionHandler actionHandler = (ActionHandler) argument;
                if (releaseHandle != null) {
                    ((ReleasableResource) releaseHandle).release();
                }
                actionHandler.invoke();
                return Unit.INSTANCE;
            }
            // Launches the position update in the mini-player view model's scope and returns
            // without waiting for it.
            case 14: {
                MiniPlayerViewModel contentSource = (MiniPlayerViewModel) target;
                MiniPlayerPosition position = (MiniPlayerPosition) argument;
                CoroutineLauncher.launch(ScopeProvider.scopeFor(contentSource), null, null, new MiniPlayerPositionTask(contentSource, position, null, 22), 3);
                return Unit.INSTANCE;
            }
            // Returns one third of the height state through toDp; for example, a height of 900
            // gives toDp(300.0).
            case 13: {
                ScaleHolder scaleHolder = (ScaleHolder) target;
                SizeHolder sizeHolder = (SizeHolder) argument;
                Density density = FlowOperators.requireOwner(sizeHolder).getDensity();
                sizeHolder.widthState.getIntValue();
                int height = sizeHolder.heightState.getIntValue();
                scaleHolder.getClass();
                return Closeables2.toDp(0.33333334f * height);
            }
            case 12: {
                ViewState viewState = (ViewState) target;
                int stateVersion = MainActivity.STATE_VERSION;
                viewState.visible.setValue(false);
                viewState.select((Long) argument);
                return Unit.INSTANCE;
            }
            // Tears down the current screen in order: releases playback and forgets its item,
            // clears browsing and its selection, closes the drawer, then clears the view selection
            // and makes the view visible.
            case 11: {
                MainActivity activity = (MainActivity) target;
                ViewState viewState = (ViewState) argument;
                int stateVersion = MainActivity.STATE_VERSION;
                activity.playbackController().release();
                activity.playbackController().currentItem = null;
                activity.browseController().clear();
                activity.browseController().selection = null;
                ((DrawerController) activity.drawerState.getValue()).close();
                viewState.selection.setValue(null);
                viewState.visible.setValue(true);
                return Unit.INSTANCE;
            }
            // Toggles key in the set held by the cell. With {a}, key a yields the empty set and
            // key b yields {a, b}.
            case 10: {
                String key = (String) target;
                zw3 cell = (zw3) argument;
                cell.setValue(((Set) cell.getValue()).contains(key) ? SetOps.minus((Set) cell.getValue(), key) : SetOps.plus((Set) cell.getValue(), key));
                return Unit.INSTANCE;
            }
            // Returns whether the API's ids value matches the string in second, as judged by
            // Equality.same.
            case 9: {
                return Equality.same(((LiveEngine_api) target).api.ids, (String) argument);
            }
            // Does nothing when the check passes. Otherwise, only a PendingState status marks the
            // session busy and launches the pending task; any other status, null included, is
            // ignored.
            case 8: {
                StateCheck check = (StateCheck) target;
                PairingSession session = (PairingSession) argument;
                if (check.test()) return Unit.INSTANCE;
                SessionStatus status = session.current();
                PendingState pending = status instanceof PendingState ? (PendingState) status : null;
                if (pending != null) {
                    session.setBusy(true);
                    CoroutineLauncher.launch(ScopeProvider.scopeFor(session), null, null, new PendingTaskLambda(session, pending, null, 11), 3);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            // Cancels any running job of the session before switching it to the device state for
            // the chosen name and port.
            case 7: {
                PairingSession session = (PairingSession) target;
                DiscoveredDevice device = (DiscoveredDevice) argument;
                String name = device.name;
                int port = device.port;
                Job job = session.job;
                if (job != null) {
                    job.cancel(null);
                }
                session.setState(new DeviceState(name, port));
                return Unit.INSTANCE;
            }
            case 6: {
                ((PairingSession) target).setState(new ResolvedPeerState((SyncPeer) argument));
                return Unit.INSTANCE;
            }
            // With a pending job present, this tears the service down. The registration is
            // unregistered only when both manager and registration exist, errors from
            // unregistering are swallowed, and the registration is cleared whenever a manager
            // exists; then the owner stops and the status resets.
            case 5: {
                PendingJob pendingJob = (PendingJob) target;
                PairingSession session = (PairingSession) argument;
                if (pendingJob != null) {
                    ServiceState state = session.state;
                    ServiceRegistration record = state.record;
                    NsdManager manager = record.manager;
                    if (manager != null) {
                        ServiceRegistrationListener registration = record.registration;
                        if (registration != null) {
                            try {
                                manager.unregisterService(registration);
                            }
                            catch (Throwable throwable) {}
                        }
                        record.registration = null;
                    }
                    state.owner.stop();
                    state.status = EmptyResult2.INSTANCE;
                    return Unit.INSTANCE;
                }
                // Without a pending job, the session goes busy and launches the first backup task
                // on every call. The second task is launched only when no earlier one is still
                // active, so repeated calls don't start another while one runs.
                session.setBusy(true);
                CoroutineLauncher.launch(ScopeProvider.scopeFor(session), null, null, new BackupSectionsContinuation(session, null, 1), 3);
                Job pending = session.pending;
                if (pending != null) {
                    if (pending.isActive()) return Unit.INSTANCE;
                }
                session.pending = CoroutineLauncher.launch(ScopeProvider.scopeFor(session), null, null, new BackupSectionsContinuation(session, null, 2), 3);
                return Unit.INSTANCE;
            }
            // Starts the session task for the resolved peer's service and then cancels the
            // session; service must be non-null or getClass throws.
            case 4: {
                PairingSession session = (PairingSession) target;
                SyncPeer service = ((ResolvedPeerState) argument).service;
                service.getClass();
                CoroutineLauncher.launch(ScopeProvider.scopeFor(session), null, null, new SessionTaskLambda(session, service, null, 15), 3);
                session.cancel();
                return Unit.INSTANCE;
            }
            // A non-null current status is cancelled; only when it is null does the fallback
            // action run.
            case 3: {
                PairingSession session = (PairingSession) target;
                ActionHandler fallback = (ActionHandler) argument;
                if (session.current() != null) {
                    session.cancel();
                    return Unit.INSTANCE;
                }
                fallback.invoke();
                return Unit.INSTANCE;
            }
            // Stopping discovery can throw, for example when the listener is not registered; any
            // throwable is ignored, so the action always completes.
            case 2: {
                try {
                    ((NsdManager) target).stopServiceDiscovery((ServiceDiscoveryListener) argument);
                }
                catch (Throwable throwable) {}
                return Unit.INSTANCE;
            }
            // Builds a view from the owner's current layout spec and the flow's current snapshot,
            // then binds owner, snapshot and view together; both values are read once, at call
            // time.
            case 1: {
                ValueFlow flow = (ValueFlow) target;
                StateOwner owner = (StateOwner) argument;
                StateSnapshot value = (StateSnapshot) flow.getValue();
                SnapshotView view = new SnapshotView((LayoutSpec) ((SpecHolder) owner.layout.state).getValue(), value);
                return new BoundSnapshot(owner, value, view);
            }
            // Kind 0 falls through to the code after the switch, which forwards the event's name
            // to the sink in first.
            case 0: 
        }
        ((ServiceSink) target).onEvent(((ServiceEvent) argument).name);
        return Unit.INSTANCE;
    }
}
