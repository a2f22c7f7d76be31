package unnamed;

/** The item picked on the screen; its id goes into the ItemsRequest of TaskContinuation's index 3. */
public final class SelectedItem {
    public final String id;

    public SelectedItem(String id) {
        this.id = id;
    }
}
