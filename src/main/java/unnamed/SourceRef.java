package unnamed;

/** A source that ViewActionTask case 1 checks by its URL (a "custom:" one). */
public final class SourceRef {
    public final String url;

    public SourceRef(String url) {
        this.url = url;
    }
}
