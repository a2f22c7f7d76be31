/*
 * Callback with three behaviours, chosen by the constructor used and stored in variant. Variant 0
 * turns left and right keys into focus moves over a list and reports whether the key was consumed.
 * Variant 1 takes a ProgressState, stops the home hero preview and launches a program sync
 * coroutine. Variant 2 consumes confirm keys: it starts glyph animation tasks on press and
 * release, and on release runs an action unless a state flag asks to skip it once.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import tv.own.owntv.core.i18n.HorizontalDirection;

public final class KeyEventHandler implements CoroutineResumer {
    /**
     * Selects the branch of resume: 0 for focus navigation, 1 for progress handling, any other
     * value for confirm-key handling.
     */
    public final int variant;
    /**
     * The four Object fields hold different types per variant and are cast back in resume, so each
     * cast must match what the constructor that set variant stored.
     */
    public final Object context;
    public final Object target;
    public final Object pending;
    public final Object sink;
    public final StateHolder enabled;

    public KeyEventHandler(DirectionMode direction, StateHolder mutableState, ArrayList items, FocusState focusState, List list) {
        this.variant = 0;
        this.context = direction;
        this.enabled = mutableState;
        this.target = items;
        this.pending = focusState;
        this.sink = list;
    }

    public KeyEventHandler(HomeViewModel2 homeViewModel, CoroutineScope scope, StateHolder mutableState, StateHolder mutableState2, StateHolder mutableState3) {
        this.variant = 1;
        this.context = homeViewModel;
        this.target = scope;
        this.enabled = mutableState;
        this.pending = mutableState2;
        this.sink = mutableState3;
    }

    public KeyEventHandler(CoroutineScope scope, ActionHandler channelsViewModel, AnimationState animationState, RotatingGlyphState rotatingGlyphState, StateHolder mutableState) {
        this.variant = 2;
        this.context = scope;
        this.target = channelsViewModel;
        this.pending = animationState;
        this.sink = rotatingGlyphState;
        this.enabled = mutableState;
    }

    @Override
    public final Object resume(Object p0) {
        int i = this.variant;
        boolean z = true;
        StateHolder enabledState = this.enabled;
        Object target = this.target;
        Object pending = this.pending;
        Object sink = this.sink;
        Boolean bool = null;
        Object context = this.context;
        switch (i) {
            case 0: {
                // Variant 0 casts p0 to a Compose key event, so it must only be given key events.
                KeyEvent nativeKeyEvent = ((androidx.compose.ui.input.key.KeyEvent) p0).getNativeKeyEvent();
                List list = (List) sink;
                FocusState focusState = (FocusState) pending;
                ArrayList arrayList = (ArrayList) target;
                nativeKeyEvent.getClass();
                // Acts only while the enabled state holds true and KeyEvents.typeOf reports 2 for
                // the event; otherwise the event is reported as not handled.
                if ((Boolean) enabledState.getValue() && KeyEvents.typeOf(nativeKeyEvent) == 2) {
                    HorizontalDirection direction = DirectionMapper.toHorizontalDirection(
                            Utils.keyFromCode(nativeKeyEvent.getKeyCode()), (DirectionMode) context);
                    int ordinal;
                    // A key with no horizontal direction under the current DirectionMode maps to
                    // -1 and falls through to the confirm-key check below.
                    if (direction == null) {
                        ordinal = -1;
                    } else {
                        ordinal = DirectionSwitchMap.$SwitchMap$tv$own$owntv$core$i18n$HorizontalDirection[direction.ordinal()];
                    }
                    if (ordinal != -1) {
                        // Mapped value 1 moves focus back by one and 2 forward by one; any other
                        // value goes to Preconditions.noWhenBranchMatched.
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                Preconditions.noWhenBranchMatched();
                                return bool;
                            }
                            FocusNavigation.moveFocus(arrayList, focusState, list, 1);
                        } else {
                            FocusNavigation.moveFocus(arrayList, focusState, list, -1);
                        }
                    } else {
                        // Non-direction keys still count as handled when they are CONFIRM or
                        // ALT_CONFIRM; these report true without moving focus, and all other keys
                        // report false.
                        long keyCode = Utils.keyFromCode(nativeKeyEvent.getKeyCode());
                        if (!KeyCodes.matches(keyCode, KeyCodes.CONFIRM) && !KeyCodes.matches(keyCode, KeyCodes.ALT_CONFIRM)) {
                            z = false;
                        }
                    }
                    // After a focus move z is still true, so a handled direction key reports true.
                    bool = z;
                } else {
                    bool = Boolean.FALSE;
                }
                return bool;
            }
            case 1: {
                ProgressState progressState = (ProgressState) p0;
                progressState.getClass();
                HomeViewModel2 homeViewModel2 = (HomeViewModel2) context;
                // stopHeroPreview is called synchronously, before the sync coroutine is launched.
                homeViewModel2.stopHeroPreview();
                // The coroutine receives the view model, the progress and all three state holders.
                // resume returns Unit right after the launch call, without any result from the
                // coroutine.
                Coroutines.launch((CoroutineScope) target, null, null, new ProgramSyncCoroutine2(homeViewModel2, progressState, enabledState, (StateHolder) pending, (StateHolder) sink, null, 2), 3);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope launchScope = (CoroutineScope) context;
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) p0).getNativeKeyEvent();
                RotatingGlyphState rotatingGlyphState = (RotatingGlyphState) sink;
                AnimationState animationState = (AnimationState) pending;
                Boolean handled;
                // Only key codes listed in ConfirmKeys.CODES are handled. For these the result is
                // true for every action, including repeats, so the event is always consumed.
                if (ArrayUtils.contains(keyEvent.getKeyCode(), ConfirmKeys.CODES)) {
                    int action = keyEvent.getAction();
                    // Action 0 is ACTION_DOWN and 1 is ACTION_UP in Android's KeyEvent; any other
                    // action on a confirm key does nothing but still returns true.
                    if (action != 0) {
                        if (action == 1) {
                            // On release with the state false, the GlyphTask built with 5 is
                            // launched, then the action handler runs if one was given. With the
                            // state true, the flag is only reset to false, so this release skips
                            // the action. For example, a press with the flag set animates but does
                            // not run the handler; the next press runs it.
                            if (!((Boolean) enabledState.getValue())) {
                                Coroutines.launch(launchScope, null, null, new GlyphTask(animationState, rotatingGlyphState, null, 5), 3);
                                ActionHandler handler = (ActionHandler) target;
                                if (handler != null) {
                                    handler.run();
                                }
                            } else {
                                enabledState.setValue(Boolean.FALSE);
                            }
                        }
                    } else if (keyEvent.getRepeatCount() == 0) {
                        // Only the first down event starts the press GlyphTask; auto-repeat downs
                        // with a non-zero repeat count are consumed but start nothing.
                        Coroutines.launch(launchScope, null, null, new GlyphTask(animationState, rotatingGlyphState, null, 4), 3);
                    }
                    handled = Boolean.TRUE;
                } else {
                    handled = Boolean.FALSE;
                }
                return handled;
            }
        }
    }
}
