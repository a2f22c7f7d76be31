// Stand-in name for android-youtube-player's IFramePlayerOptions.Builder (see WebCallback): starts
// from the library's defaults (no autoplay, no controls, JS API on, the IFrame origin, no related
// videos from other channels, no annotations) and takes int vars by name.
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamsBuilder {
    public final JSONObject result = new JSONObject();
    public final int mask;

    /** Builder(context); mask is the number its caller passes. */
    public ParamsBuilder(Context context, int mask) {
        this.mask = mask;
        put(0, "autoplay");
        put(0, "mute");
        put(0, "controls");
        put(1, "enablejsapi");
        put(0, "fs");
        try {
            result.put("origin", "https://www.youtube.com");
        } catch (JSONException error) {
            throw new RuntimeException("Illegal JSON value origin: https://www.youtube.com");
        }
        put(0, "rel");
        put(3, "iv_load_policy");
        put(0, "cc_load_policy");
    }

    /** addInt(key, value). */
    public void put(int value, String key) {
        try {
            result.put(key, value);
        } catch (JSONException error) {
            throw new RuntimeException("Illegal JSON value " + key + ": " + value);
        }
    }
}
