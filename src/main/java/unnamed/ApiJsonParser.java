package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import android.util.JsonReader;
import android.util.JsonToken;

/** Fetches provider API responses over the app's HTTP client and reads their JSON (Koin singleton). */
public final class ApiJsonParser {
    /** Read (and left unused) by the portal request before it builds its headers. */
    public static final List SHARED_LIST = Collections.emptyList();

    public final HttpClient httpClient;

    public ApiJsonParser(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Reads a portal response body (UTF-8 JSON) and hands the answer to the action's parser (a
     * ResponseParser, which reads a JsonReader), whose result is returned. The portal wraps its
     * answer as {"js": ...}: the parser reads the "js" value (an object without one gives null);
     * a body that is not an object is the answer itself (as PortalClient.get takes it). A body that
     * is no JSON (an HTML page with HTTP 200, read leniently as a bare string) fails as a failed answer does.
     */
    public static Object parse(InputStream stream, CoroutineResumer parser) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        reader.setLenient(true);
        if (reader.peek() == JsonToken.STRING) {
            throw new IOException("The portal gave no JSON");
        }
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            return parser.invoke(reader);
        }
        Object result = null;
        reader.beginObject();
        while (reader.hasNext()) {
            if ("js".equals(reader.nextName())) {
                result = parser.invoke(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    // ---- the portal's JSON readers (ResponseParser) ----
    // Each reads one value from the reader, consuming it whole (a value it does not take is
    // skipped), so the reader stays balanced for the caller.

    /** A scalar as text: a string or number as written, a boolean as "true"/"false"; null otherwise. */
    public static String readPlainValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            return reader.nextString();
        }
        if (token == JsonToken.BOOLEAN) {
            return String.valueOf(reader.nextBoolean());
        }
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        reader.skipValue();
        return null;
    }

    /**
     * Any value as a tree: an object as a Map (in order), an array as a List, a string or number
     * as its text, a boolean as Boolean, null as null.
     */
    public static Object readRawValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT: {
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    map.put(name, readRawValue(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                ArrayList<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(readRawValue(reader));
                }
                reader.endArray();
                return list;
            }
            case STRING:
            case NUMBER:
                return reader.nextString();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                reader.skipValue();
                return null;
        }
    }

    /**
     * An object as a Map from field name to value: scalars as text (readPlainValue), nested objects
     * and arrays as trees (readRawValue). Anything but an object gives an empty map.
     */
    public static Map<String, Object> readMap(JsonReader reader) throws IOException {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return map;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                map.put(name, readRawValue(reader));
            } else {
                map.put(name, readPlainValue(reader));
            }
        }
        reader.endObject();
        return map;
    }

    /** A number, or a string holding a whole number, as an Integer; null for anything else. */
    public static Integer readInteger(JsonReader reader) throws IOException {
        String text = readPlainValue(reader);
        if (text == null) {
            return null;
        }
        text = text.trim();
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException notWhole) {
            try {
                double value = Double.parseDouble(text);
                return Double.isNaN(value) || Double.isInfinite(value) ? null : (int) value;
            } catch (NumberFormatException notNumber) {
                return null;
            }
        }
    }

    /**
     * One list item (a channel, genre or category): an object with a non-blank "id"; its name (or
     * "title"), number, cmd, logo, tv_genre_id, xmltv_id, tv_archive and tv_archive_duration (hours).
     * Anything else, or an item without an id, gives null.
     */
    public static PortalChannel readRemoteItem(JsonReader reader) throws IOException {
        Map<String, Object> fields = readMap(reader);
        String id = text(fields.get("id"));
        if (id == null) {
            return null;
        }
        String name = text(fields.get("name"));
        if (name == null) {
            name = text(fields.get("title"));
        }
        Integer number = IntParsing.parseIntOrNull(String.valueOf(fields.get("number")));
        String archive = text(fields.get("tv_archive"));
        boolean hasArchive = archive != null && !archive.equals("0") && !archive.equalsIgnoreCase("false");
        Integer hours = IntParsing.parseIntOrNull(String.valueOf(fields.get("tv_archive_duration")));
        return new PortalChannel(id, name, number, text(fields.get("cmd")), text(fields.get("logo")),
                text(fields.get("tv_genre_id")), text(fields.get("xmltv_id")), hasArchive, hours != null ? hours : 0);
    }

    /** A scalar field's text, null when absent, not text or blank. */
    private static String text(Object value) {
        if (!(value instanceof String)) {
            return null;
        }
        String s = (String) value;
        return s.trim().isEmpty() ? null : s;
    }

    /**
     * A programme time in epoch ms: the Unix timestamp (seconds) when it is a number, otherwise the
     * portal's local "yyyy-MM-dd HH:mm:ss" time (the device's time zone); null when neither reads.
     */
    public static Long parseTimestamp(String timestamp, String time) {
        if (timestamp != null) {
            try {
                return Long.parseLong(timestamp.trim()) * 1000L;
            } catch (NumberFormatException ignored) {
                // fall back to the local time
            }
        }
        if (time != null && !time.trim().isEmpty()) {
            try {
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT);
                format.setTimeZone(java.util.TimeZone.getDefault());
                java.util.Date date = format.parse(time.trim());
                return date != null ? date.getTime() : null;
            } catch (java.text.ParseException ignored) {
                return null;
            }
        }
        return null;
    }
}
