package unnamed;

/** A view that shows a selected entry: whether it is visible and which entry is selected. */
public final class ViewState {
    public final zw3 visible = SnapshotStates.mutableStateOf(Boolean.TRUE);
    public final zw3 selection = SnapshotStates.mutableStateOf(null);

    public final void select(Long id) {
        selection.setValue(id);
    }
}
