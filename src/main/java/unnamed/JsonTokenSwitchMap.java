package unnamed;

import android.util.JsonToken;

/**
 * The compiled {@code when} table over {@link JsonToken} of ResponseParser: 1 array, 2 object,
 * 3 string, 4 number, 5 boolean, 6 null (as ResponseParser's branches read them); 0 for the rest.
 */
public final class JsonTokenSwitchMap {
    private JsonTokenSwitchMap() {
    }

    public static final int[] $SwitchMap$android$util$JsonToken = new int[JsonToken.values().length];

    static {
        $SwitchMap$android$util$JsonToken[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
        $SwitchMap$android$util$JsonToken[JsonToken.BEGIN_OBJECT.ordinal()] = 2;
        $SwitchMap$android$util$JsonToken[JsonToken.STRING.ordinal()] = 3;
        $SwitchMap$android$util$JsonToken[JsonToken.NUMBER.ordinal()] = 4;
        $SwitchMap$android$util$JsonToken[JsonToken.BOOLEAN.ordinal()] = 5;
        $SwitchMap$android$util$JsonToken[JsonToken.NULL.ordinal()] = 6;
    }
}
