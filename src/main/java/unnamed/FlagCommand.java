package unnamed;

/** A command for the player engine that switches one of its flags (kind) on or off. */
public final class FlagCommand {
    public final int kind;
    public final boolean on;

    public FlagCommand(int kind, boolean on) {
        this.kind = kind;
        this.on = on;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FlagCommand && ((FlagCommand) o).kind == kind && ((FlagCommand) o).on == on;
    }

    @Override
    public int hashCode() {
        return kind * 31 + (on ? 1 : 0);
    }

    @Override
    public String toString() {
        return "FlagCommand(kind=" + kind + ", on=" + on + ")";
    }
}
