package unnamed;

/** The Xtream Codes provider API ({@code player_api.php}), over {@link ApiClient} (Koin singleton). */
public final class XtreamApi {
    public final ApiClient client;

    public XtreamApi(ApiClient client) {
        this.client = client;
    }
}
