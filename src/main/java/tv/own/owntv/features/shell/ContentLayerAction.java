package tv.own.owntv.features.shell;

import androidx.compose.ui.focus.FocusState;
import unnamed.CoroutineResumer;
import kotlin.Unit;
import unnamed.zw3;

/**
 * Focus handler of the content area: moves to the CONTENT layer only when the reported FocusState
 * has focus (the area or one of its children is focused). A report without focus leaves the layer
 * as it was. All variants behave alike.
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
            final FocusState visibility = (FocusState) o;
            // A null focus state fails here, before the layer is read or changed.
            visibility.getClass();
            if (visibility.getHasFocus()) {
                layerState.setValue(ShellLayer.CONTENT);
            }
        } else if (variant == 1) {
            layerState = this.layerState;
            final FocusState visibility = (FocusState) o;
            visibility.getClass();
            if (visibility.getHasFocus()) {
                layerState.setValue(ShellLayer.CONTENT);
            }
        } else if (variant == 2) {
            layerState = this.layerState;
            final FocusState visibility = (FocusState) o;
            visibility.getClass();
            if (visibility.getHasFocus()) {
                layerState.setValue(ShellLayer.CONTENT);
            }
        } else {
            layerState = this.layerState;
            final FocusState visibility = (FocusState) o;
            visibility.getClass();
            if (visibility.getHasFocus()) {
                layerState.setValue(ShellLayer.CONTENT);
            }
        }
        return Unit.INSTANCE;
    }
}
