package unnamed;

/**
 * The shell's sort preference as the root content reads it from its state and hands it to
 * ShellScreen (also named SortPreference there). No member of it is called by the files.
 */
public final class ShellState {
    public ShellState() {
    }
}
