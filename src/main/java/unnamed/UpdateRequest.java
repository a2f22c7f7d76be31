package unnamed;

/**
 * One in-app update to fetch: the APK's url, the size the update server announced (null when
 * unknown; it then comes from the response) and the expected SHA-256 of the file as lowercase hex
 * (null skips the check).
 */
public final class UpdateRequest {
    public final String url;
    public final Long sizeHint;
    public final String sha256;

    public UpdateRequest(String url, Long sizeHint, String sha256) {
        this.url = url;
        this.sizeHint = sizeHint;
        this.sha256 = sha256;
    }

    @Override
    public String toString() {
        return "UpdateRequest(url=" + url + ", sizeHint=" + sizeHint + ", sha256=" + sha256 + ")";
    }
}
