/*
 * Opens a channel in live TV from a CacheRequest. It clears a flag through ShellStates.setFlag,
 * then gives the request to the engine's zapList, resetNavigation and scheduleRetune. It selects
 * LIVE_TV in sectionState and calls stopHeroPreview on the loader. It switches the player to
 * FULLSCREEN only when the current mode and catch-up setting allow.
 */
package tv.own.owntv.features.shell;

import tv.own.owntv.core.nav.MainSection;

import unnamed.CacheRequest;
import unnamed.CoroutineResumer;
import unnamed.HomeViewModel2;
import unnamed.LiveEngine;
import kotlin.Unit;
import unnamed.zw3;

public final class LiveTvEntryAction implements CoroutineResumer {
    public final LiveEngine liveTvViewModel;
    public final HomeViewModel2 loader;
    public final zw3 flagState;
    public final zw3 sectionState;
    public final zw3 modeState;

    public LiveTvEntryAction(LiveEngine liveTvViewModel, HomeViewModel2 loader, zw3 flagState, zw3 sectionState, zw3 modeState) {
        this.liveTvViewModel = liveTvViewModel;
        this.loader = loader;
        this.flagState = flagState;
        this.sectionState = sectionState;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke(Object o) {
        final CacheRequest g = (CacheRequest) o;
        // A null request throws here, before the flag or any engine state changes.
        g.getClass();
        ShellStates.setFlag(flagState, false);
        LiveEngine liveTv = liveTvViewModel;
        // The same request is added to zapList before navigation is reset and the retune is
        // scheduled with true.
        liveTv.zapList.add(g);
        liveTv.resetNavigation(g);
        liveTv.scheduleRetune(g, true);
        sectionState.setValue(MainSection.LIVE_TV);
        loader.stopHeroPreview();
        zw3 modeState = this.modeState;
        // FULLSCREEN is set only when the mode is not MINI and catchupEnabled holds false. For
        // example, NONE with catch-up off goes fullscreen, MINI is kept, and any mode is kept when
        // catch-up is on.
        if ((PlayerMode) modeState.getValue() != PlayerMode.MINI && (!((Boolean) liveTv.catchupEnabled.flow.getValue()))) {
            modeState.setValue(PlayerMode.FULLSCREEN);
        }
        return Unit.INSTANCE;
    }
}
