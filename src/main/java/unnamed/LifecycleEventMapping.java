package unnamed;

public abstract class LifecycleEventMapping {
    // Maps each event's ordinal to its switch case index; missing constants are skipped.
    public static final int[] $SwitchMap$unnamed$vu2;

    static {
        // Ordinals left unset stay 0, so events other than these four reach the switch default.
        int[] map = new int[vu2.values().length];
        try {
            map[vu2.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[vu2.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[vu2.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[vu2.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$vu2 = map;
    }
}
