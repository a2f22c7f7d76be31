/*
 * Two-argument callback that renders a tag and a label through one of two description components,
 * chosen by kind (0 or any other value), always passing the color for index 1.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.features.shell.components.ShellComponents;

public final class ConsumerAction implements SuspendFunction2 {
    public final String tag;
    public final int kind;
    public final String label;

    /**
     * The second parameter is accepted but never stored.
     */
    public ConsumerAction(String tag, int ignored, String label, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.label = label;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        String label = this.label;
        String tag = this.tag;
        ty1 composer = (ty1) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                ConsumerComponents.showDescription(tag, label, composer, ColorConv.fromIndex(1));
                return unit;
            default:
                ShellComponents.titleDescription(tag, label, composer, ColorConv.fromIndex(1));
                return unit;
        }
    }
}
