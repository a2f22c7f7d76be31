/*
 * Runs one of two section effects, picked by the mode given at construction. create passes that
 * mode on to every copy, so value is always read as a PlayerViewModel in mode 0 and as a Long id
 * in mode 1. invoke makes a fresh instance bound to the given continuation and runs it at once
 * with Unit. Each run reads the player mode when it executes, not when the instance was built.
 */
package tv.own.owntv.features.shell;

import kotlinx.coroutines.CoroutineScope;
import tv.own.owntv.core.nav.MainSection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.ud6;
import unnamed.HomeViewModel2;
import unnamed.zw3;
import unnamed.PlayerViewModel;
import unnamed.g66;
import unnamed.SuspendFunction2;

/**
 * Section-change effects, split by mode:
 *   0: outside live TV with no player shown, releases the player view model; stops the
 *      hero preview unless the home screen is visible.
 *   1: while the home screen is visible, passes a non-negative channel id on to the home
 *      view model.
 */
public final class SectionPlaybackCoroutine extends ud6 implements SuspendFunction2 {
    public final int mode;
    public final MainSection section;
    public final Object value;
    public final HomeViewModel2 navigator;
    public final zw3 playerModeState;

    public SectionPlaybackCoroutine(MainSection section, Object value, HomeViewModel2 navigator, zw3 playerModeState, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.section = section;
        this.value = value;
        this.navigator = navigator;
        this.playerModeState = playerModeState;
    }

    @Override
    public final Object invoke(Object scope, Object result) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) result;
        switch (mode) {
            case 0:
                SectionPlaybackCoroutine sectionPlaybackCoroutine = (SectionPlaybackCoroutine) create(continuation, coroutineScope);
                sectionPlaybackCoroutine.run(unit);
                return unit;
            default:
                SectionPlaybackCoroutine sectionPlaybackCoroutine2 = (SectionPlaybackCoroutine) create(continuation, coroutineScope);
                sectionPlaybackCoroutine2.run(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        // create keeps the section, navigator, player-mode state and mode and swaps only the
        // continuation; the value is cast by mode, so a value of the wrong type throws
        // ClassCastException here.
        int mode = this.mode;
        Object value = this.value;
        switch (mode) {
            case 0:
                PlayerViewModel owner = (PlayerViewModel) value;
                zw3 playerModeState = this.playerModeState;
                return new SectionPlaybackCoroutine(section, owner, navigator, playerModeState, completion, 0);
            default:
                Long id = (Long) value;
                zw3 playerModeState2 = this.playerModeState;
                return new SectionPlaybackCoroutine(section, id, navigator, playerModeState2, completion, 1);
        }
    }

    @Override
    public final Object run(Object result) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        HomeViewModel2 navigator = this.navigator;
        g66 playerModeState = this.playerModeState;
        MainSection section = this.section;
        Object value = this.value;
        switch (mode) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Release needs both conditions; e.g. moving to HOME with a MINI player keeps the
                // view model, because the mode is not NONE.
                if (section != MainSection.LIVE_TV && (PlayerMode) playerModeState.getValue() == PlayerMode.NONE) {
                    ((PlayerViewModel) value).release();
                }
                // This is the negation of the home-visible test, so the hero preview survives only
                // on HOME with no player; e.g. HOME with FULLSCREEN stops it.
                if (section != MainSection.HOME || (PlayerMode) playerModeState.getValue() != PlayerMode.NONE) {
                    navigator.stopHeroPreview();
                }
                return unit;
            default:
                Number currentId = (Long) value;
                ResultKt.throwOnFailure(result);
                // A null or negative id is ignored, as is any id while home is not visible; the
                // result of tryEmit is discarded, so an id the flow cannot take without suspending
                // is dropped.
                if (section == MainSection.HOME && (PlayerMode) playerModeState.getValue() == PlayerMode.NONE && currentId != null && currentId.longValue() >= 0) {
                    ((kotlinx.coroutines.flow.MutableSharedFlow) navigator.getRefreshChannel()).tryEmit(currentId.longValue() < 0 ? null : currentId);
                    return unit;
                }
                return unit;
        }
    }
}
