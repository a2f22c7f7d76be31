/*
 * Click action bound to a controller and one item row. The kind selects the action: toggle the
 * row's visibility through an asynchronous layout update, or activate, deactivate or reset the row
 * by key through rowActions.
 */
package unnamed;

import kotlin.Unit;

public final class PlaybackCommand implements ActionHandler {
    public final int kind;
    public final CustomizeController viewModel;
    public final CustomizeItemRow target;

    public PlaybackCommand(CustomizeController customizeController0, CustomizeItemRow customizeItemRow0, int v) {
        this.kind = v;
        this.viewModel = customizeController0;
        this.target = customizeItemRow0;
    }

    @Override  // unnamed.ActionHandler
    public final Object invoke() {
        int v = this.kind;
        CustomizeItemRow customizeItemRow0 = this.target;
        CustomizeController customizeController0 = this.viewModel;
        Unit unit0 = Unit.INSTANCE;
        switch(v) {
            case 0: {
                // The new value is the inverse of hidden; with no current layout nothing is
                // launched and the action is dropped.
                boolean z = !customizeItemRow0.hidden;
                CustomizeLayout customizeLayout0 = (CustomizeLayout)customizeController0.layoutState.getValue();
                if(customizeLayout0 != null) {
                    // The update runs as a coroutine in the controller's scope, so this call
                    // returns before the layout changes.
                    CoroutineBuilder.launch(ScopeProvider.scopeOf(customizeController0), null, null, new VisibilityUpdateBlock(customizeController0, customizeLayout0, customizeItemRow0, z, null), 3);
                }
                return unit0;
            }
            case 1: {
                customizeController0.rowActions.activate(customizeItemRow0.key);
                return unit0;
            }
            case 2: {
                customizeController0.rowActions.deactivate(customizeItemRow0.key);
                return unit0;
            }
            // Kind 3 and every other value not matched above reset the row.
            default: {
                customizeController0.rowActions.reset(customizeItemRow0.key);
                return unit0;
            }
        }
    }
}
