package unnamed;

import kotlin.Unit;

/**
 * Action of the root content over its navigator (ViewState) (plainest form its callers show).
 * Kind 0, the setup wizard's back action while a profile is being set up, ends the setup
 * (loadingState false, as LongEventHandler 0 does when the wizard is done); kind 1, the TV setup
 * screen's action, starts it (loadingState true).
 */
public final class NavigatorAction implements ActionHandler {
    public final ViewState navigator;
    public final int kind;

    public NavigatorAction(ViewState navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        navigator.loadingState.setValue(kind == 0 ? Boolean.FALSE : Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
