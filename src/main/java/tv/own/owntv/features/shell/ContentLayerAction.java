package tv.own.owntv.features.shell;

import unnamed.ContentVisibility;
import unnamed.CoroutineResumer;
import kotlin.Unit;
import unnamed.zw3;

/**
 * Moves to the CONTENT layer only when the reported ContentVisibility is visible. An invisible
 * report leaves the layer as it was. All variants behave alike.
 */
public final class ContentLayerAction implements CoroutineResumer {
    // Selects which action body runs.
    public final int variant;
    public final zw3 layerState;

    public ContentLayerAction(zw3 layerState, int variant) {
        this.variant = variant;
        this.layerState = layerState;
    }

    @Override
    public final Object invoke(Object o) {

        zw3 layerState;

        if (variant == 0) {
            layerState = this.layerState;
            final ContentVisibility visibility = (ContentVisibility) o;
            // A null visibility fails here, before the layer is read or changed.
            visibility.getClass();
            if (visibility.isVisible()) {
                layerState.setValue(ShellLayer.CONTENT);
            }
        } else if (variant == 1) {
            layerState = this.layerState;
            final ContentVisibility visibility = (ContentVisibility) o;
            visibility.getClass();
            if (visibility.isVisible()) {
                layerState.setValue(ShellLayer.CONTENT);
            }
        } else if (variant == 2) {
            layerState = this.layerState;
            final ContentVisibility visibility = (ContentVisibility) o;
            visibility.getClass();
            if (visibility.isVisible()) {
                layerState.setValue(ShellLayer.CONTENT);
            }
        } else {
            layerState = this.layerState;
            final ContentVisibility visibility = (ContentVisibility) o;
            visibility.getClass();
            if (visibility.isVisible()) {
                layerState.setValue(ShellLayer.CONTENT);
            }
        }
        return Unit.INSTANCE;
    }
}
