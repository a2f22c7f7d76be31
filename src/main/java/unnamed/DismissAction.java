package unnamed;

import kotlin.Unit;

/**
 * Runs the handler it was given (R8-merged kinds): 12 a panel's close button, 21 and 24 back handlers
 * (a dialog's, the More user data section's), 20 a semantics primary action, whose Boolean result says
 * the action was handled.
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
        return kind == 20 ? (Object) Boolean.TRUE : Unit.INSTANCE;
    }
}
