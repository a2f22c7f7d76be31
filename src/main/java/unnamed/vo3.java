package unnamed;

import kotlin.Unit;

/**
 * Action (R8-merged, kind 14) of ComposeUiHelper.PlayerHud's audio popover: audio passthrough on or
 * off (the opposite of the player's current state). Other kinds are shown by no file.
 */
public final class vo3 implements ActionHandler {
    public final PlayerController player;
    public final int kind;

    public vo3(PlayerController player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 14) {
            throw new IllegalStateException("vo3 kind " + kind + " is not filled");
        }
        player.setPassthrough(!Boolean.TRUE.equals(player.c().getValue()));
        return Unit.INSTANCE;
    }
}
