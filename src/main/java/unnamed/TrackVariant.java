package unnamed;

/**
 * One choice of a player track menu whose value is handed to the menu's callback (TaskRunner kinds
 * 24 and 25). Plainest form its callers show: it holds that value.
 */
public final class TrackVariant {
    public final Object value;

    public TrackVariant(Object value) {
        this.value = value;
    }
}
