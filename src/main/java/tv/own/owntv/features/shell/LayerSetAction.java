/*
 * Writes a ShellLayer into layerState, chosen by the variant fixed at construction; nothing is
 * read and Unit is always returned. Variant 3 selects SIDEBAR, variants 0 to 2 and 4 to 7 select
 * CONTENT, and every other value selects RAIL.
 */
package tv.own.owntv.features.shell;

import unnamed.ActionHandler;
import kotlin.Unit;
import unnamed.zw3;

public final class LayerSetAction implements ActionHandler {
    // Selects which action body runs.
    public final int variant;
    public final zw3 layerState;

    public LayerSetAction(zw3 layerState, int variant) {
        this.variant = variant;
        this.layerState = layerState;
    }

    @Override
    public final Object invoke() {

        zw3 layerState;

        // The branches test variant from 0 up to 7, so only values outside that range reach the
        // RAIL branch; for example, both 8 and -1 end there.
        if (variant == 0) {
            layerState = this.layerState;
            layerState.setValue(ShellLayer.CONTENT);
        } else if (variant == 1) {
            layerState = this.layerState;
            layerState.setValue(ShellLayer.CONTENT);
        } else if (variant == 2) {
            layerState = this.layerState;
            layerState.setValue(ShellLayer.CONTENT);
        } else if (variant == 3) {
            layerState = this.layerState;
            // Variant 3 is the only value that writes SIDEBAR.
            layerState.setValue(ShellLayer.SIDEBAR);
        } else if (variant == 4) {
            layerState = this.layerState;
            layerState.setValue(ShellLayer.CONTENT);
        } else if (variant == 5) {
            layerState = this.layerState;
            layerState.setValue(ShellLayer.CONTENT);
        } else if (variant == 6) {
            layerState = this.layerState;
            layerState.setValue(ShellLayer.CONTENT);
        } else if (variant == 7) {
            layerState = this.layerState;
            layerState.setValue(ShellLayer.CONTENT);
        } else {
            layerState = this.layerState;
            // The fallback catches every value not matched above, so an unexpected variant still
            // sets a layer instead of failing.
            layerState.setValue(ShellLayer.RAIL);
        }
        return Unit.INSTANCE;
    }
}
