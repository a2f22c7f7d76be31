package unnamed;

import kotlin.Unit;

/**
 * Engine switch action (R8-merged) of ComposeUiHelper.PlayerHud: kind 0 the ExoPlayer switch, kind 1
 * the MPV switch. It calls the caller's switch and shows a toast naming the switch made (the
 * switch's label, or the other engine's label when this engine was already in use).
 */
public final class bp4 implements ActionHandler {
    public final Boolean using;
    public final String label;
    public final String otherLabel;
    public final ActionHandler onSwitch;
    public final zw3 toastMessage;
    public final xf4 toastCounter;
    public final int kind;

    public bp4(Boolean using, String label, String otherLabel, ActionHandler onSwitch, zw3 toastMessage,
            xf4 toastCounter, int kind) {
        this.using = using;
        this.label = label;
        this.otherLabel = otherLabel;
        this.onSwitch = onSwitch;
        this.toastMessage = toastMessage;
        this.toastCounter = toastCounter;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 0 && kind != 1) {
            throw new IllegalStateException("bp4 kind " + kind + " is not filled");
        }
        onSwitch.invoke();
        toastMessage.setValue(Boolean.TRUE.equals(using) ? otherLabel : label);
        toastCounter.i(toastCounter.h() + 1);
        return Unit.INSTANCE;
    }
}
