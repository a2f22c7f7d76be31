package unnamed;

import androidx.compose.ui.unit.Density;

/**
 * The root box's key handler (onKeyEvent) over the glass drag spring, the density, the layout
 * size state and the UI zoom state. No file shows which keys it takes, so it consumes none
 * (returns false) and every key goes on to the focused screen. Plainest form its callers show.
 */
public final class RootKeyHandler implements CoroutineResumer {
    public final DragSpringState dragState;
    public final Density density;
    public final zw3 sessionState;
    public final g66 uiZoomState;

    public RootKeyHandler(DragSpringState dragState, Density density, zw3 sessionState, g66 uiZoomState) {
        this.dragState = dragState;
        this.density = density;
        this.sessionState = sessionState;
        this.uiZoomState = uiZoomState;
    }

    @Override
    public final Object invoke(Object keyEvent) {
        return Boolean.FALSE;
    }
}
