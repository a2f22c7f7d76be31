package unnamed;

/** A successful OpenSubtitles login: bearer token, API host to use from now on, the account. */
public final class LoginResult {
    public final String token;
    public final String baseUrl;
    public final UserInfo user;

    public LoginResult(String token, String baseUrl, UserInfo user) {
        this.token = token;
        this.baseUrl = baseUrl;
        this.user = user;
    }

    @Override
    public String toString() {
        return "LoginResult(baseUrl=" + baseUrl + ", user=" + user + ")";
    }
}
