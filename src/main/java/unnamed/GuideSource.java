package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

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

    // The guide entries of SyncUseCase (one per guide key of the sources' channels), kept in
    // their own preferences file.

    static final String ENTRIES_PREFS = "guide_key_entries";
    static final String KEY_ENTRIES = "entries";
    static final String KEY_COMPLETED_AT = "completed_at";
    /** A pass that completed less than this long ago is not run again. */
    static final long MIN_INTERVAL_MS = 6L * 60L * 60L * 1000L;

    private SharedPreferences entryPrefs() {
        return context.getSharedPreferences(ENTRIES_PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the last pass completed too recently to run another one. */
    public final synchronized boolean shouldSkip() {
        long completed = entryPrefs().getLong(KEY_COMPLETED_AT, 0L);
        long now = System.currentTimeMillis();
        return completed > 0L && completed <= now && now - completed < MIN_INTERVAL_MS;
    }

    /** The stored entries (an unreadable value gives none). */
    public final synchronized List<SourceEntry> loadEntries() {
        String json = entryPrefs().getString(KEY_ENTRIES, null);
        ArrayList<SourceEntry> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null || item.optString("key", "").isEmpty()) {
                    continue;
                }
                list.add(new SourceEntry(item.optLong("id"), item.optLong("sourceId"), item.optString("key"),
                        optString(item, "region"), item.isNull("syncedAt") ? null : Long.valueOf(item.optLong("syncedAt")),
                        optString(item, "error")));
            }
        } catch (JSONException e) {
            return new ArrayList<>();
        }
        return list;
    }

    private void saveEntries(List<SourceEntry> entries) {
        JSONArray array = new JSONArray();
        try {
            for (SourceEntry entry : entries) {
                array.put(new JSONObject()
                        .put("id", entry.id)
                        .put("sourceId", entry.sourceId)
                        .put("key", entry.key)
                        .put("region", entry.region == null ? JSONObject.NULL : entry.region)
                        .put("syncedAt", entry.syncedAt == null ? JSONObject.NULL : entry.syncedAt)
                        .put("error", entry.error == null ? JSONObject.NULL : entry.error));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        entryPrefs().edit().putString(KEY_ENTRIES, array.toString()).apply();
    }

    /** Adds an entry for the key of a source's channels; its id is one above the highest so far. */
    public final synchronized SourceEntry createEntry(long sourceId, String key, String region) {
        List<SourceEntry> entries = loadEntries();
        long id = 1L;
        for (SourceEntry entry : entries) {
            id = Math.max(id, entry.id + 1L);
        }
        SourceEntry created = new SourceEntry(id, sourceId, key, region, null, null);
        ArrayList<SourceEntry> updated = new ArrayList<>(entries);
        updated.add(created);
        saveEntries(updated);
        return created;
    }

    /** Records how the entry's download that began at {@code startedAt} went (error null: it worked). */
    public final synchronized void recordResult(long id, long startedAt, String error) {
        List<SourceEntry> entries = loadEntries();
        ArrayList<SourceEntry> updated = new ArrayList<>(entries.size());
        for (SourceEntry entry : entries) {
            updated.add(entry.id != id ? entry
                    : new SourceEntry(entry.id, entry.sourceId, entry.key, entry.region, Long.valueOf(startedAt), error));
        }
        saveEntries(updated);
    }

    /** Marks the pass as completed now. */
    public final synchronized void completeSync() {
        entryPrefs().edit().putLong(KEY_COMPLETED_AT, System.currentTimeMillis()).apply();
    }

    private static String optString(JSONObject item, String name) {
        if (item.isNull(name)) {
            return null;
        }
        String value = item.optString(name, "");
        return value.isEmpty() ? null : value;
    }
}
