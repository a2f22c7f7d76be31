package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * Static helpers that R8 merged into one class. Only the backup members are written here (the
 * JSON and item-key helpers that BackupSerializer calls); the UI members (itemSelector, k) belong
 * to the screens' group.
 */
public final class ButtonHelpers {
    private ButtonHelpers() {
    }

    // ---- backup (BackupSerializer) ----

    /** The string under [name], or null when it is missing, JSON null or empty. */
    public static String optStringOrNull(String name, JSONObject obj) {
        if (obj == null || !obj.has(name) || obj.isNull(name)) {
            return null;
        }
        String value = obj.optString(name, "");
        return value.isEmpty() ? null : value;
    }

    /**
     * An item key ("type:sourceId:rest") of a backup rebound to this device: a key that [keyMap]
     * names whole is replaced; otherwise its source id part goes through [keyMap] (old source id to
     * new, as strings), and a key whose source is not mapped stays as it is.
     */
    public static String remapKey(String key, Map<String, String> keyMap) {
        if (keyMap == null || keyMap.isEmpty()) {
            return key;
        }
        String whole = keyMap.get(key);
        if (whole != null) {
            return whole;
        }
        int first = key.indexOf(':');
        if (first < 0) {
            return key;
        }
        int second = key.indexOf(':', first + 1);
        String sourceId = second < 0 ? key.substring(first + 1) : key.substring(first + 1, second);
        String mapped = keyMap.get(sourceId);
        if (mapped == null) {
            return key;
        }
        return key.substring(0, first + 1) + mapped + (second < 0 ? "" : key.substring(second));
    }
}
