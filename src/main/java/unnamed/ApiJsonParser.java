package unnamed;

/** Fetches provider API responses over the app's HTTP client and reads their JSON (Koin singleton). */
public final class ApiJsonParser {
    public final HttpClient httpClient;

    public ApiJsonParser(HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
