/*
 * Turns a numeric action id into one call on a MediaPlayer and returns Unit. The id and player are
 * fixed at construction, so each instance always performs the same action when invoked. Ids 0 to
 * 13 each have a case, and any other id, negatives included, falls to showInfo.
 */
package unnamed;

import kotlin.Unit;

public final class PlayerActionCallback implements ActionHandler {
    public final int actionId;
    public final MediaPlayer player;

    public PlayerActionCallback(MediaPlayer player, int actionId) {
        this.actionId = actionId;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        Unit unit = Unit.INSTANCE;
        MediaPlayer mediaPlayer = this.player;
        // Several ids share a behaviour: 0 and 12 both toggle playback and 1 and 3 both dismiss
        // the overlay. Volume steps by 5 either way. Sync offset steps by 100 or 500 either way,
        // and 8 resets it.
        switch (i) {
            case 0:
                mediaPlayer.togglePlayback();
                return unit;
            case 1:
                mediaPlayer.dismissOverlay();
                return unit;
            case 2:
                mediaPlayer.previous();
                return unit;
            case 3:
                mediaPlayer.dismissOverlay();
                return unit;
            case 4:
                mediaPlayer.next();
                return unit;
            case 5:
                mediaPlayer.adjustVolume(-5);
                return unit;
            case 6:
                mediaPlayer.adjustSyncOffset(-500);
                return unit;
            case 7:
                mediaPlayer.adjustSyncOffset(-100);
                return unit;
            case 8:
                mediaPlayer.resetSyncOffset();
                return unit;
            case 9:
                mediaPlayer.adjustSyncOffset(100);
                return unit;
            case 10:
                mediaPlayer.adjustSyncOffset(500);
                return unit;
            case 11:
                mediaPlayer.adjustVolume(5);
                return unit;
            case 12:
                mediaPlayer.togglePlayback();
                return unit;
            case 13:
                mediaPlayer.toggleZoom();
                return unit;
            default:
                mediaPlayer.showInfo();
                return unit;
        }
    }
}
