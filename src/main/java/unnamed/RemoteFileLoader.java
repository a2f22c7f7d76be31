package unnamed;

import android.content.Context;

/** Loads files from remote hosts over the app's HTTP client (Koin singleton). */
public final class RemoteFileLoader {
    public final Context context;
    public final HttpClient httpClient;

    public RemoteFileLoader(Context context, HttpClient httpClient) {
        this.context = context;
        this.httpClient = httpClient;
    }
}
