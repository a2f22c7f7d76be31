package unnamed;

import android.util.JsonToken;

/**
 * Ordinal-to-case table of the switch over JsonToken in CallbackAdapter's JSON map reader: 3 an
 * explicit null, 4 and 5 a nested object or array (skipped), 1 and 2 a string or a number (read
 * as text, the same branch as every token without a case). A slot left at 0 matches no case.
 */
public final class JsonTokenMappings {
    public static final int[] $SwitchMap$android$util$JsonToken;

    static {
        int[] map = new int[JsonToken.values().length];
        try {
            map[JsonToken.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JsonToken.NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JsonToken.NULL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JsonToken.BEGIN_OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JsonToken.BEGIN_ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$android$util$JsonToken = map;
    }

    private JsonTokenMappings() {
    }
}
