/*
 * No-argument action that stops the owner's player and then sets the state cell to false; every
 * kind value takes this same path.
 */
package unnamed;

import kotlin.Unit;

public final class ResetStateRunner implements ActionHandler {
    public final int kind;
    public final PlayerOwner owner;
    public final zw3 state;

    public ResetStateRunner(PlayerOwner playerOwner, zw3 stateCell, int n) {
        this.kind = n;
        this.owner = playerOwner;
        this.state = stateCell;
    }

    @Override
    public final Object invoke() {
        // Kind 0 falls through to the statements after the switch, which match the default branch.
        switch (this.kind) {
            default: {
                this.owner.player.stop();
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        this.owner.player.stop();
        this.state.setValue(false);
        return Unit.INSTANCE;
    }
}
