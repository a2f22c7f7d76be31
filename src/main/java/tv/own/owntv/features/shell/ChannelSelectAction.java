/*
 * Takes a channel and a second argument whose type depends on the mode, hands the channel to the
 * live engine, then moves the shell to the live TV section. The mode is a final field read by the
 * switch, so one instance always takes the same branch. Neither branch touches playback when a
 * null argument is passed, because the null checks run before any state changes.
 */
package tv.own.owntv.features.shell;

import java.util.List;

import tv.own.owntv.core.nav.MainSection;

import unnamed.CacheRequest;
import unnamed.CachedPage;
import unnamed.HomeViewModel2;
import unnamed.LiveEngine;
import unnamed.zw3;
import unnamed.SuspendFunction2;
import kotlin.Unit;

/**
 * Tune callbacks. Mode 0 plays a channel picked from a list, mode 1 plays a channel with
 * a play target. Both clear the flag state, switch to the live TV section, stop the hero
 * preview and go fullscreen unless the mini player is showing (mode 0 also not while the
 * catch-up flag is set).
 */
public final class ChannelSelectAction implements SuspendFunction2 {
    public final int mode;
    public final LiveEngine controller;
    public final HomeViewModel2 navigator;
    public final zw3 flagState;
    public final zw3 sectionState;
    public final zw3 playerModeState;

    public ChannelSelectAction(LiveEngine controller, HomeViewModel2 navigator, zw3 flagState, zw3 sectionState, zw3 playerModeState, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.navigator = navigator;
        this.flagState = flagState;
        this.sectionState = sectionState;
        this.playerModeState = playerModeState;
    }

    @Override
    public final Object invoke(Object channel, Object visibleList) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        zw3 playerModeState = this.playerModeState;
        zw3 sectionState = this.sectionState;
        zw3 flagState = this.flagState;
        HomeViewModel2 navigator = this.navigator;
        LiveEngine controller = this.controller;
        // The first argument is cast to CacheRequest in both modes; the second must be a List in
        // mode 0 and a CachedPage in any other mode, otherwise the cast throws ClassCastException.
        CacheRequest cacheRequest = (CacheRequest) channel;
        switch(mode) {
            case 0: {
                List visibleList2 = (List) visibleList;
                // getClass() is called only to throw NullPointerException on a null argument
                // before the flag or the engine is touched; the visible list is checked this way
                // but not passed on.
                cacheRequest.getClass();
                visibleList2.getClass();
                ShellStates.setFlag(flagState, false);
                // Mode 0 adds the channel to the engine's zap list, then resets navigation to it
                // and schedules a retune.
                controller.zapList.add(cacheRequest);
                controller.resetNavigation(cacheRequest);
                controller.scheduleRetune(cacheRequest, true);
                sectionState.setValue(MainSection.LIVE_TV);
                navigator.stopHeroPreview();
                // The player mode is left as is in MINI, so the tune plays in the mini player; it
                // is also left as is while catch-up is enabled, even from NONE.
                if ((PlayerMode) playerModeState.getValue() != PlayerMode.MINI && !(Boolean) controller.catchupEnabled.state.getValue()) {
                    playerModeState.setValue(PlayerMode.FULLSCREEN);
                }
                return unit;
            }
            default: {
                CachedPage playTarget = (CachedPage) visibleList;
                cacheRequest.getClass();
                playTarget.getClass();
                ShellStates.setFlag(flagState, false);
                // Other modes tune through tuneWithCallback with the play target, skip the zap
                // list, and ignore the catch-up flag when choosing fullscreen.
                controller.tuneWithCallback(cacheRequest, playTarget);
                sectionState.setValue(MainSection.LIVE_TV);
                navigator.stopHeroPreview();
                if ((PlayerMode) playerModeState.getValue() != PlayerMode.MINI) {
                    playerModeState.setValue(PlayerMode.FULLSCREEN);
                }
                return unit;
            }
        }
    }
}
