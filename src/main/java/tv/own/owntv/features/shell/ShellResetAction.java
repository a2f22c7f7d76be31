/*
 * Resets the shell's playback state in a fixed order. It resets the WatchPartyController, calls
 * clear and stop on the movie and series helpers, runs the navigator, returns modeState to NONE
 * and clears two flags. Next it turns off the live engine's sleep and mpv flags and cancels its
 * session. Unless the engine's settingsFlag holds true, tuning is also stopped: both jobs are
 * cancelled, the last URL and playback request are cleared, and the player is stopped. Last come
 * the queue and router, then resetPlayer unless currentSection is LIVE_TV, then the fullscreen
 * flag and as1.a.
 */
package tv.own.owntv.features.shell;

import kotlinx.coroutines.Job;
import tv.own.owntv.core.nav.MainSection;

import unnamed.ActionHandler;
import unnamed.as1;
import unnamed.ContentRouter;
import unnamed.LiveEngine;
import unnamed.MovieRepositoryImpl;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.zw3;
import unnamed.PlaybackQueue;
import unnamed.SeriesRepositoryImpl;
import kotlin.Unit;
import unnamed.WatchPartyController;

public final class ShellResetAction implements ActionHandler {
    public final WatchPartyController player;
    public final MovieRepositoryImpl sessionController;
    public final SeriesRepositoryImpl stopper;
    public final ActionHandler navigator;
    public final LiveEngine liveTvViewModel;
    public final PlaybackQueue repository;
    public final ContentRouter cleaner;
    public final MainSection currentSection;
    public final zw3 loadingState;
    public final zw3 modeState;
    public final zw3 flagState;
    public final zw3 flagState2;
    public final zw3 fullscreenState;
    public final as1 payload;

    public ShellResetAction(WatchPartyController player, MovieRepositoryImpl sessionController, SeriesRepositoryImpl stopper, ActionHandler navigator, LiveEngine liveTvViewModel, PlaybackQueue repository, ContentRouter cleaner, MainSection currentSection, zw3 loadingState, zw3 modeState, zw3 flagState, zw3 flagState2, zw3 fullscreenState, as1 payload) {
        this.player = player;
        this.sessionController = sessionController;
        this.stopper = stopper;
        this.navigator = navigator;
        this.liveTvViewModel = liveTvViewModel;
        this.repository = repository;
        this.cleaner = cleaner;
        this.currentSection = currentSection;
        this.loadingState = loadingState;
        this.modeState = modeState;
        this.flagState = flagState;
        this.flagState2 = flagState2;
        this.fullscreenState = fullscreenState;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        final as1 payload = this.payload;
        // No step is guarded, so an exception from any call here skips every reset after it.
        player.reset();
        loadingState.setValue(Boolean.FALSE);
        sessionController.clear();
        stopper.stop();
        navigator.invoke();
        modeState.setValue(PlayerMode.NONE);
        flagState.setValue(Boolean.FALSE);
        flagState2.setValue(Boolean.FALSE);
        MutableStateFlow sleepEnabled = liveTvViewModel.sleepEnabled;
        // These getClass calls throw NullPointerException if the engine's flow fields are null,
        // before setValue is reached.
        sleepEnabled.getClass();
        sleepEnabled.setValue(Boolean.FALSE);
        MutableStateFlow mpvActive = liveTvViewModel.mpvActive;
        mpvActive.getClass();
        mpvActive.setValue(Boolean.FALSE);
        liveTvViewModel.cancelSession();
        // With settingsFlag true, the jobs, last URL, playback request and player are left as they
        // were; only cancelSession above has run.
        if (!((Boolean) liveTvViewModel.settingsFlag.flow.getValue())) {
            Job tuneJob = liveTvViewModel.tuneJob;
            // Each job is cancelled only when present, and both are handled before the URL and
            // request are set to null.
            if (tuneJob != null) {
                tuneJob.cancel(null);
            }
            Job mpvNegotiationJob = liveTvViewModel.mpvNegotiationJob;
            if (mpvNegotiationJob != null) {
                mpvNegotiationJob.cancel(null);
            }
            liveTvViewModel.lastRequestedUrl = null;
            liveTvViewModel.setPlaybackRequest(null);
            liveTvViewModel.playerController.stop();
        }
        repository.clear();
        cleaner.clean();
        // currentSection is fixed at construction: LIVE_TV skips resetPlayer, while for example
        // MOVIES runs it.
        if (currentSection != MainSection.LIVE_TV) {
            liveTvViewModel.resetPlayer();
        }
        ShellStates.setFlag(fullscreenState, true);
        {
            try {
                // as1.a runs last; anything it throws is dropped, so every earlier reset stays in
                // place and Unit is returned.
                as1.a(payload);
            } catch (Throwable th) {
            }
            return Unit.INSTANCE;
        }
    }
}
