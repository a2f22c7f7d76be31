package tv.own.owntv.features.shell;

import unnamed.zw3;

/** Setters of the shell's Boolean states (the home flag and the extra flag). */
public final class ShellStates {
    private ShellStates() {
    }

    public static void setHomeFlag(zw3 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public static void setExtraFlag(zw3 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }
}
