package unnamed;

import kotlin.Unit;

/**
 * Action (R8-merged, kind 1) of ComposeUiHelper.PlayerHud's audio popover: the new audio delay (ms)
 * goes to the player. Other kinds are shown by no file.
 */
public final class rn4 implements CoroutineResumer {
    public final PlayerController player;
    public final int kind;

    public rn4(PlayerController player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object delayMs) {
        if (kind != 1) {
            throw new IllegalStateException("rn4 kind " + kind + " is not filled");
        }
        player.setAudioDelay(((Number) delayMs).intValue());
        return Unit.INSTANCE;
    }
}
