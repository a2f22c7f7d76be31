package unnamed;

import kotlin.Unit;

/**
 * The panel's close button: runs the dismiss handler it was given. The kind (12) only tells this
 * lambda from its siblings.
 */
public final class DismissAction implements ActionHandler {
    public final int kind;
    public final ActionHandler onDismiss;

    public DismissAction(int kind, ActionHandler onDismiss) {
        this.kind = kind;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
