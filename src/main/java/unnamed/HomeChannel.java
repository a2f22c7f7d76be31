package unnamed;

/** One of the app's channels (rows) on the Android TV home screen: its id in the TV provider. */
public final class HomeChannel {
    public final long id;
    public final String displayName;
    public final String internalProviderId;

    public HomeChannel(long id, String displayName, String internalProviderId) {
        this.id = id;
        this.displayName = displayName;
        this.internalProviderId = internalProviderId;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "HomeChannel(id=" + id + ", displayName=" + displayName + ", internalProviderId=" + internalProviderId + ")";
    }
}
