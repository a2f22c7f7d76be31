package unnamed;

import org.json.JSONObject;

/** One entry of the stored favourites list: its id and the entry's JSON object as stored. */
public final class FavoriteEntry {
    public final String id;
    public final JSONObject data;

    public FavoriteEntry(String id, JSONObject data) {
        this.id = id;
        this.data = data;
    }

    public static FavoriteEntry fromJson(JSONObject obj) {
        return new FavoriteEntry(obj.optString("id"), obj);
    }

    public JSONObject toJson() {
        JSONObject obj = data != null ? data : new JSONObject();
        try {
            obj.put("id", id);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return obj;
    }
}
