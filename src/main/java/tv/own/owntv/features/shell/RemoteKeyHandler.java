/*
 * Decides for each key event whether a remote key was consumed. It first keeps the configured
 * bindings on this key code, leaving out the paging and jump actions. When shortcuts are enabled
 * and some binding matches, events of type 2 and type 1 drive a small press state machine. The
 * machine shares three states across events: the pending key code, the pending job and the
 * long-press flag. Type 2 may arm a long-press job, and type 1 cancels that job and fires the
 * short binding unless the flag is set. Otherwise, in MINI mode, type-2 confirm and channel keys
 * map to a playback toggle and page moves.
 */
package tv.own.owntv.features.shell;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import tv.own.owntv.core.settings.RemoteShortcutAction;
import tv.own.owntv.core.settings.RemoteShortcutPress;

import unnamed.CoroutineBuilder;
import unnamed.CoroutineResumer;
import unnamed.KeyEventMapper;
import unnamed.KeyMasks;
import unnamed.zw3;
import unnamed.PeerLaunchJob;
import unnamed.PlayerController;
import unnamed.QueryExecutor;
import unnamed.RemoteShortcutBinding;

/**
 * Remote key handling: user-configured short / long press shortcuts for the pressed key
 * (paging and jump actions excluded), and, while the mini player is showing, the confirm
 * keys for the player and the channel keys for the page handler.
 */
public final class RemoteKeyHandler implements CoroutineResumer {
    public final PlayerController playerController;
    public final CoroutineResumer fallback;
    public final zw3 shortcutsState;
    public final zw3 enabledState;
    public final zw3 pendingKeyCode;
    public final zw3 pendingJob;
    public final zw3 longPressFlag;
    public final CoroutineScope scope;
    public final CoroutineResumer shortcutHandler;
    public final zw3 playerModeState;

    public RemoteKeyHandler(PlayerController playerController, CoroutineResumer fallback, zw3 shortcutsState, zw3 enabledState, zw3 pendingKeyCode, zw3 pendingJob, zw3 longPressFlag, CoroutineScope scope, CoroutineResumer shortcutHandler, zw3 playerModeState) {
        this.playerController = playerController;
        this.fallback = fallback;
        this.shortcutsState = shortcutsState;
        this.enabledState = enabledState;
        this.pendingKeyCode = pendingKeyCode;
        this.pendingJob = pendingJob;
        this.longPressFlag = longPressFlag;
        this.scope = scope;
        this.shortcutHandler = shortcutHandler;
        this.playerModeState = playerModeState;
    }

    @Override
    public final Object invoke(Object ev) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) ev).getNativeKeyEvent();
        keyEvent.getClass();
        int keyCode = keyEvent.getKeyCode();
        // The local named fallback holds shortcutHandler, which runs shortcut actions; the field
        // named fallback is used further down as the page handler.
        CoroutineResumer fallback = this.shortcutHandler;
        zw3 shortcutsState = this.shortcutsState;
        zw3 enabledState = this.enabledState;
        zw3 pendingJob = this.pendingJob;
        zw3 pendingKeyCode = this.pendingKeyCode;
        zw3 longPressFlag = this.longPressFlag;
        Iterable iterable = (List) shortcutsState.getValue();
        Collection arrayList = new ArrayList();
        // Bindings on other key codes, and bindings whose action pages or jumps, are dropped, so
        // this handler never fires those four actions.
        for (Object element : iterable) {
            RemoteShortcutBinding shortcut = (RemoteShortcutBinding) element;
            boolean matches = false;
            if (shortcut.keyCode == keyCode) {
                RemoteShortcutAction action = shortcut.action;
                if (action != RemoteShortcutAction.PAGE_TOWARD_FIRST && action != RemoteShortcutAction.PAGE_TOWARD_LAST && action != RemoteShortcutAction.JUMP_TO_FIRST && action != RemoteShortcutAction.JUMP_TO_LAST) {
                    matches = true;
                }
                if (matches) {
                    arrayList.add(shortcut);
                }
            }
        }
        List handledActions = (List) arrayList;
        RemoteShortcutBinding remoteShortcutAction = null;
        boolean handled = false;
        if (((Boolean) enabledState.getValue()).booleanValue() && !handledActions.isEmpty()) {
            int gesture = KeyEventMapper.getType(keyEvent);
            if (gesture == 2) {
                // Another type-2 event for the key already pending only consumes the event, so the
                // long-press job is not restarted while the key keeps reporting.
                if (((Number) pendingKeyCode.getValue()).intValue() != keyCode) {
                    Job job = (Job) pendingJob.getValue();
                    if (job != null) job.cancel(null);
                    pendingKeyCode.setValue(Integer.valueOf(keyCode));
                    longPressFlag.setValue(Boolean.FALSE);
                    // The first LONG binding in list order wins; with none, no job is launched but
                    // the key is still recorded as pending, so the matching type-1 event can still
                    // fire a SHORT binding.
                    Iterator it = handledActions.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            remoteShortcutAction = null;
                            break;
                        }
                        RemoteShortcutBinding longTapAction = (RemoteShortcutBinding) it.next();
                        if (longTapAction.press == RemoteShortcutPress.LONG) {
                            remoteShortcutAction = longTapAction;
                            break;
                        }
                    }
                    RemoteShortcutBinding remoteShortcutBinding = remoteShortcutAction;
                    if (remoteShortcutBinding != null) {
                        PeerLaunchJob peerLaunchJob = new PeerLaunchJob(keyCode, fallback, remoteShortcutBinding, pendingKeyCode, longPressFlag, null);
                        // The job gets the shortcut handler, the binding and the pending key and
                        // flag states; its handle is stored so a later type-1 event, or a type-2
                        // event on another key, can cancel it.
                        pendingJob.setValue(CoroutineBuilder.launch(this.scope, null, null, peerLaunchJob, 3));
                    }
                }
                // A type-2 event on a key with matching bindings is always reported handled, even
                // when no job was launched.
                return true;
            }
            // A type-1 event counts only for the pending key; e.g. after a reset the pending key
            // is 0, so a stray type-1 event falls through to the mini-player checks below.
            if (gesture == 1 && ((Number) pendingKeyCode.getValue()).intValue() == keyCode) {
                Job job2 = (Job) pendingJob.getValue();
                if (job2 != null) job2.cancel(null);
                pendingJob.setValue(null);
                // The first SHORT binding fires only while the long-press flag is false, so a
                // press whose long action already ran does not also run its short action.
                if (!((Boolean) longPressFlag.getValue()).booleanValue()) {
                    Iterator it2 = handledActions.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            remoteShortcutAction = null;
                            break;
                        }
                        RemoteShortcutBinding shortTapAction = (RemoteShortcutBinding) it2.next();
                        if (shortTapAction.press == RemoteShortcutPress.SHORT) {
                            remoteShortcutAction = shortTapAction;
                            break;
                        }
                    }
                    RemoteShortcutBinding remoteShortcutBinding2 = remoteShortcutAction;
                    if (remoteShortcutBinding2 != null) {
                        fallback.invoke(remoteShortcutBinding2.action);
                    }
                }
                // Resetting the pending key to 0 and clearing the flag ends the press; the next
                // type-2 event on any bound key then starts a new one.
                pendingKeyCode.setValue(0);
                longPressFlag.setValue(Boolean.FALSE);
                return true;
            }
        }
        // Reached when shortcuts are disabled, no binding matches, or the event fits neither
        // branch above; only type-2 events in MINI mode are handled here.
        if (KeyEventMapper.getType(keyEvent) == 2 && (PlayerMode) this.playerModeState.getValue() == PlayerMode.MINI) {
            long base = QueryExecutor.toKey(keyEvent.getKeyCode());
            // CENTER, ENTER and NUMPAD_ENTER all count as confirm and toggle playback.
            boolean confirmKey = KeyMasks.matches(base, KeyMasks.CENTER) || KeyMasks.matches(base, KeyMasks.ENTER) || KeyMasks.matches(base, KeyMasks.NUMPAD_ENTER);
            CoroutineResumer pageHandler = this.fallback;
            if (confirmKey) {
                this.playerController.togglePlayback();
                handled = true;
            } else {
                // Channel up pages by +1 and channel down by -1, but only with a page handler;
                // with a null handler the event is reported as not handled.
                if (KeyMasks.matches(base, KeyMasks.CHANNEL_UP)) {
                    if (pageHandler != null) {
                        pageHandler.invoke(1);
                        handled = true;
                    }
                } else if (KeyMasks.matches(base, KeyMasks.CHANNEL_DOWN) && pageHandler != null) {
                    pageHandler.invoke(-1);
                    handled = true;
                }
            }
        }
        return Boolean.valueOf(handled);
    }
}
