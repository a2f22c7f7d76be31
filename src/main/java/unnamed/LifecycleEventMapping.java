/*
 * Builds a table once, at class load, that maps Lifecycle.Event ordinals to the case numbers 1 to
 * 4 for a switch over four events.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    // Maps each event's ordinal to its switch case index; missing constants are skipped.
    public static final int[] $SwitchMap$unnamed$vu2;

    static {
        // The array is sized to every event, so events not listed here, such as ON_CREATE, keep 0,
        // which matches no case.
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry has been attempted.
        $SwitchMap$unnamed$vu2 = map;
    }
}
