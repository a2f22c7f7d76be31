package unnamed;

import kotlin.coroutines.Continuation;
import tv.own.owntv.player.HudDialog;

/**
 * LaunchedEffect block (R8-merged) of ComposeUiHelper.PlayerHud, focus placement: restarted when the
 * controls show or hide, a prompt or popover opens, the caller's request or the next-episode prompt
 * changes. Focus goes to the prompt when one is set, else to the next-episode button while that
 * prompt shows, else (controls shown, no popover) to the primary control, or to the seek bar when
 * the caller asked for the controls. A request on a control not yet placed is ignored.
 */
public final class jp4 extends HudEffect {
    public final boolean requested;
    public final boolean showNextPrompt;
    public final zw3 dialogState;
    public final as1 nextEpisodeFocus;
    public final zw3 controlsShown;
    public final g66 promptState;
    public final as1 promptFocus;
    public final as1 primaryFocus;
    public final as1 seekBarFocus;

    public jp4(boolean requested, boolean showNextPrompt, zw3 dialogState, as1 nextEpisodeFocus, zw3 controlsShown,
            g66 promptState, as1 promptFocus, as1 primaryFocus, as1 seekBarFocus, Continuation continuation) {
        super(continuation);
        this.requested = requested;
        this.showNextPrompt = showNextPrompt;
        this.dialogState = dialogState;
        this.nextEpisodeFocus = nextEpisodeFocus;
        this.controlsShown = controlsShown;
        this.promptState = promptState;
        this.promptFocus = promptFocus;
        this.primaryFocus = primaryFocus;
        this.seekBarFocus = seekBarFocus;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new jp4(requested, showNextPrompt, dialogState, nextEpisodeFocus, controlsShown, promptState,
                promptFocus, primaryFocus, seekBarFocus, continuation);
    }

    @Override
    protected long start() {
        // one frame, so the control that takes focus is placed
        return 16L;
    }

    @Override
    protected void then() {
        as1 target = null;
        if (promptState.getValue() != null) {
            target = promptFocus;
        } else if (showNextPrompt) {
            target = nextEpisodeFocus;
        } else if (Boolean.TRUE.equals(controlsShown.getValue()) && dialogState.getValue() == HudDialog.NONE) {
            target = requested ? seekBarFocus : primaryFocus;
        }
        if (target != null) {
            try {
                as1.a(target);
            } catch (Throwable notPlaced) {
                // not focusable yet
            }
        }
    }
}
