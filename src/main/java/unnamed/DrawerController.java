package unnamed;

/** The shell's side drawer: open or closed, as Compose state. */
public final class DrawerController {
    public final zw3 open = SnapshotStates.mutableStateOf(Boolean.FALSE);

    public final void close() {
        open.setValue(Boolean.FALSE);
    }
}
