package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The favourites list as one DataStore string (a JSON array of objects): TaskContinuation's
 * index 16 adds or replaces an entry, index 17 removes one by id.
 */
public final class ListCodec {
    private ListCodec() {
    }

    /** The stored text as entries; a missing or unreadable value is an empty list. */
    public static List<FavoriteEntry> decode(String text) {
        ArrayList<FavoriteEntry> list = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    list.add(FavoriteEntry.fromJson(obj));
                }
            }
        } catch (JSONException ignored) {
            list.clear();
        }
        return list;
    }

    public static String encode(List<FavoriteEntry> entries) {
        JSONArray array = new JSONArray();
        for (FavoriteEntry entry : entries) {
            array.put(entry.toJson());
        }
        return array.toString();
    }
}
