package unnamed;

/** Update state after a failed download, check or install, with what went wrong. */
public final class DownloadFailed {
    public final UpdateErrorState error;
    public final UpdateRequest request;

    public DownloadFailed(UpdateErrorState error, UpdateRequest request) {
        this.error = error;
        this.request = request;
    }
}
