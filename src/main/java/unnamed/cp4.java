package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.media3.common.C;
import kotlin.Unit;
import tv.own.owntv.player.HudDialog;
import tv.own.owntv.player.ZoomMode;

/**
 * Player actions (R8-merged) of ComposeUiHelper.PlayerHud's popovers, each followed by closing the
 * popover: kind 0 sets the playback speed, kind 1 the zoom mode, kind 3 picks an audio track, kind 4
 * a subtitle track; kind 2 is the DisposableEffect keyed on the seeking flag and the player: when it
 * leaves, a seek in progress ends (the flag is cleared).
 */
public final class cp4 implements CoroutineResumer {
    public final PlayerController player;
    public final zw3 state;
    public final int kind;

    public cp4(PlayerController player, zw3 state, int kind) {
        this.player = player;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                player.setSpeed(((Number) value).floatValue());
                break;
            case 1:
                player.setZoomMode((ZoomMode) value);
                break;
            case 3:
                player.selectTrack(C.TRACK_TYPE_AUDIO, ((TrackOption) value).value);
                break;
            case 4:
                player.selectTrack(C.TRACK_TYPE_TEXT, ((TrackOption) value).value);
                break;
            case 2: {
                DisposableEffectScope scope = (DisposableEffectScope) value;
                zw3 seeking = state;
                return new DisposeHandle(2, new ActionHandler() {
                    @Override
                    public Object invoke() {
                        seeking.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    }
                });
            }
            default:
                throw new IllegalStateException("cp4 kind " + kind + " is not filled");
        }
        state.setValue(HudDialog.NONE);
        return Unit.INSTANCE;
    }
}
