package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONTokener;

/** Fetches provider API responses over the app's HTTP client and reads their JSON (Koin singleton). */
public final class ApiJsonParser {
    /** Read (and left unused) by the portal request before it builds its headers. */
    public static final List SHARED_LIST = Collections.emptyList();

    public final HttpClient httpClient;

    public ApiJsonParser(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Reads a whole response body as UTF-8 JSON (object, array or bare value) and hands it to the
     * action's parser, whose result is returned. A body that is not JSON throws JSONException.
     */
    public static Object parse(InputStream stream, CoroutineResumer parser) throws IOException, JSONException {
        StringBuilder text = new StringBuilder();
        Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        char[] buffer = new char[8192];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            text.append(buffer, 0, n);
        }
        Object root = new JSONTokener(text.toString()).nextValue();
        return parser.invoke(root);
    }
}
