package unnamed;

/** The client of the account's server API, over the app's HTTP client (Koin singleton). */
public final class ApiClient {
    public final HttpClient httpClient;

    public ApiClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
