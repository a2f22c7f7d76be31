// Stand-in name for android-youtube-player's IFramePlayerOptions (see WebCallback): the IFrame
// player's playerVars as JSON; toString gives the JSON text that the page takes.
package unnamed;

import org.json.JSONObject;

public final class PlayerVars {
    public final JSONObject json;

    public PlayerVars(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
