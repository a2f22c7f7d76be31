package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The guide (EPG) data of the sources (Koin singleton, built with the android context). */
public final class GuideSource {
    public final Context context;

    public GuideSource(Context context) {
        this.context = context;
    }

    /**
     * Where the list of guide-only sources is kept: this key of the app's settings
     * ({@code owntv_settings}), as a JSON array (see {@link #encode}).
     */
    public static final String KEY_SOURCES = "epg_sources";

    /** The stored guide-only sources (HomeViewModel's empty-guide refill). */
    public List<EpgSettings> sources() {
        android.content.SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(tv.own.owntv.core.settings.SettingsRepository.PREFS_NAME, Context.MODE_PRIVATE);
        return decode(prefs.getString(KEY_SOURCES, null));
    }

    /**
     * The stored list of guide-only sources (a JSON array) as EpgSettings; a missing, empty or
     * unreadable value gives an empty list, and an unreadable entry is left out.
     */
    public static List<EpgSettings> decode(String json) {
        if (json == null || json.trim().isEmpty()) {
            return Collections.emptyList();
        }
        JSONArray array;
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            return Collections.emptyList();
        }
        ArrayList<EpgSettings> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null || !item.has("id") || item.optString("url", "").isEmpty()) {
                continue;
            }
            list.add(new EpgSettings(
                item.optLong("id"),
                item.optString("name", "EPG"),
                item.optString("url"),
                optString(item, "userAgent"),
                item.isNull("epgSyncedAt") ? null : Long.valueOf(item.optLong("epgSyncedAt")),
                optString(item, "lastResult")));
        }
        return list;
    }

    /** The list as the JSON array that {@link #decode} reads. */
    public static String encode(List<EpgSettings> sources) {
        JSONArray array = new JSONArray();
        try {
            for (EpgSettings source : sources) {
                JSONObject item = new JSONObject();
                item.put("id", source.id);
                item.put("name", source.name);
                item.put("url", source.url);
                item.put("userAgent", source.userAgent == null ? JSONObject.NULL : source.userAgent);
                item.put("epgSyncedAt", source.epgSyncedAt == null ? JSONObject.NULL : source.epgSyncedAt);
                item.put("lastResult", source.lastResult == null ? JSONObject.NULL : source.lastResult);
                array.put(item);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    // The callers' other names for the same codec.
    public static List<EpgSettings> decodeEntries(String json) {
        return decode(json);
    }

    public static String encodeEntries(List<EpgSettings> sources) {
        return encode(sources);
    }

    public static List<EpgSettings> parse(String json) {
        return decode(json);
    }

    public static String serialize(List<EpgSettings> sources) {
        return encode(sources);
    }

    private static String optString(JSONObject item, String name) {
        if (item.isNull(name)) {
            return null;
        }
        String value = item.optString(name, "");
        return value.isEmpty() ? null : value;
    }
}
