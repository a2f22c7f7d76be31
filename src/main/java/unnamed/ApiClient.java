package unnamed;

/** The client of the account's server API, over the app's HTTP client (Koin singleton). */
public final class ApiClient {
    public final HttpClient httpClient;
    /** The bearer token of an authorised request (RequestCoroutine kind 2); null sends none. */
    public volatile String token;

    public ApiClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
