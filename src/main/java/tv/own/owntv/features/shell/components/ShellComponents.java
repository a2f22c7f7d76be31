package tv.own.owntv.features.shell.components;

import kotlin.jvm.functions.Function0;

import unnamed.ClassificationTag;
import unnamed.g66;

/** Shared pieces of the shell's screens: the tone of the settings tiles and small state readers. */
public final class ShellComponents {
    /** The tile tone that a settings section gives to the tiles inside it (primary by default). */
    public static final ClassificationTag SettingsLocal = new ClassificationTag(0, (Function0<Object>) () -> TileTone.PRIMARY);

    private ShellComponents() {
    }

    /** The Boolean value of a state. */
    public static boolean readBooleanStateF(g66 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }
}
