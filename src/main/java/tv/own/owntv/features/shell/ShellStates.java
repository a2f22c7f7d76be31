package tv.own.owntv.features.shell;

import unnamed.zw3;

/** Setters of the shell's Boolean states (the home flag, the extra flag and the player flags). */
public final class ShellStates {
    private ShellStates() {
    }

    public static void setHomeFlag(zw3 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public static void setExtraFlag(zw3 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public static void setFlag(zw3 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public static void setFlagState(zw3 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }
}
