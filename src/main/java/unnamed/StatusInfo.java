package unnamed;

/** A status read by TaskContinuation's index 4: whether it is active, and its url and alt text. */
public final class StatusInfo {
    public final boolean active;
    public final String url;
    public final String alt;

    public StatusInfo(boolean active, String url, String alt) {
        this.active = active;
        this.url = url;
        this.alt = alt;
    }
}
