package tv.own.owntv.features.shell.components;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

/**
 * Back handler: closes the open picker if there is one, otherwise runs the fallback.
 * Kind 0 watches a font picker target, any other kind a history scope.
 */
public final class PickerDismissAction implements ActionHandler {
    public final int kind;
    public final ActionHandler navigate;
    public final zw3 fontTarget;

    public PickerDismissAction(ActionHandler navigate, zw3 fontTarget, int kind) {
        this.kind = kind;
        this.navigate = navigate;
        this.fontTarget = fontTarget;
    }

    @Override
    public final Object b() {
        // The state must hold the type the kind expects: a FontPickerTarget for kind 0, a
        // HistoryScope otherwise, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                if ((FontPickerTarget) fontTarget.getValue() != null) {
                    // Clearing only closes the picker; navigation waits for the next press.
                    fontTarget.setValue(null);
                } else {
                    navigate.b();
                }
                return Unit.INSTANCE;
            default:
                if ((HistoryScope) fontTarget.getValue() != null) {
                    fontTarget.setValue(null);
                } else {
                    navigate.b();
                }
                return Unit.INSTANCE;
        }
    }
}
