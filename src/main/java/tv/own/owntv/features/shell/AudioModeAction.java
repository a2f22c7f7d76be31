/*
 * Puts playback into audio mode. It first starts play on one of two players, then sets modeState
 * to AUDIO and passes flagState and true to ShellStates.setFlag. Last, it calls as1.a on payload.
 */
package tv.own.owntv.features.shell;

import unnamed.ActionHandler;
import unnamed.AudioPlayer;
import unnamed.as1;
import unnamed.LiveEngine;
import kotlin.Unit;
import unnamed.zw3;

public final class AudioModeAction implements ActionHandler {
    public final LiveEngine liveTvViewModel;
    public final AudioPlayer repository;
    public final zw3 useLiveState;
    public final zw3 modeState;
    public final zw3 flagState;
    public final as1 payload;

    public AudioModeAction(LiveEngine liveTvViewModel, AudioPlayer repository, zw3 useLiveState, zw3 modeState, zw3 flagState, as1 payload) {
        this.liveTvViewModel = liveTvViewModel;
        this.repository = repository;
        this.useLiveState = useLiveState;
        this.modeState = modeState;
        this.flagState = flagState;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // play() is called on liveTvViewModel.playerController when useLiveState holds true and on
        // repository when it holds false; a null in useLiveState throws NullPointerException on
        // unboxing, before any state changes.
        final as1 payload = this.payload;
        (((Boolean) useLiveState.getValue()).booleanValue() ? liveTvViewModel.playerController : repository).play();
        modeState.setValue(PlayerMode.AUDIO);
        ShellStates.setFlag(flagState, true);
        {
            try {
                // Anything thrown by as1.a is caught and dropped, so the mode and flag set above
                // stay and Unit is returned.
                as1.a(payload);
            } catch (Throwable th) {
            }
            return Unit.INSTANCE;
        }
    }
}
