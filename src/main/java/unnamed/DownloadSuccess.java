package unnamed;

/** Update state once the APK was downloaded, verified and handed to the package installer. */
public final class DownloadSuccess {
    public final UpdateRequest request;

    public DownloadSuccess(UpdateRequest request) {
        this.request = request;
    }
}
