/*
 * Builds a table sized to PointerEventPass's values that maps positions 0, 1 and 2 to 1, 2 and 3;
 * any further slots stay 0.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerEventPass;

public abstract class PhaseOrdinalMap {
    public static final int[] $SwitchMap$unnamed$Phase;

    static {
        int[] map = new int[PointerEventPass.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Phase = map;
    }
}
