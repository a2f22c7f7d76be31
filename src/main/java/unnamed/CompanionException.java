/*
 * Checked exception that carries an integer code and a JSON payload alongside its message, which
 * is also passed to Exception.
 */
package unnamed;

import org.json.JSONObject;

public final class CompanionException extends Exception {
    public final int code;
    public final String message;
    public final JSONObject payload;

    public CompanionException(String str, int i, JSONObject jSONObject) {
        super(str);
        this.message = str;
        this.code = i;
        this.payload = jSONObject;
    }
}
