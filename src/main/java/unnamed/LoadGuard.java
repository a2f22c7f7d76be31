package unnamed;

/** Marks that a load callback already ran (TaskRunner kind 16 runs the callback once per guard). */
public final class LoadGuard {
    public boolean handled;
}
