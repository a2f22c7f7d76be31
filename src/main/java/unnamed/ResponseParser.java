/*
 * Turns the JSON value at a JsonReader into a result chosen by kind. Several kinds hand the whole
 * value to one static ApiJsonParser reader, while kinds 0, 4, 6 and 9 walk the tokens themselves
 * to build channel lists, paged channel or season lists, or programme records. Kinds 0 and 9
 * accept a bare array or an object whose data field is the array; kinds 4 and 6 need an object and
 * also read total_items and max_page_items. Anything unexpected is skipped rather than rejected,
 * so an odd body gives an empty or partial result, and entries that build to null are dropped. Any
 * Throwable from reading leaves through rethrow unchanged.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses one of several API response shapes; {@link #kind} selects which one.
 */
public final class ResponseParser implements CoroutineResumer {

    /**
     * Selects the branch in invoke; values other than 0 to 11 take the default branch, which
     * returns readRawValue's result.
     */
    public final int kind;

    /**
     * Only null-checked through getClass in each branch; the helpers called are static, so its
     * state is never read in this class.
     */
    public final ApiJsonParser parser;

    public ResponseParser(ApiJsonParser apiJsonParser, int kind) {
        this.kind = kind;
        this.parser = apiJsonParser;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts obj to JsonReader, so any other argument ends in a
        // ClassCastException, which the catch rethrows as is.
        try {
            switch (this.kind) {
                case 0: {
                    JsonReader reader = (JsonReader) obj;
                    // getClass throws NullPointerException when parser is null, before the reader
                    // is touched.
                    this.parser.getClass();
                    ArrayList<PortalChannel> items = new ArrayList<>();
                    JsonToken token = reader.peek();
                    // The token is mapped through the switch table; a null token gives -1, which,
                    // like any value other than 1 or 2, leads to skipValue and an empty list.
                    int tokenKind = token == null ? -1 : JsonTokenSwitchMap.$SwitchMap$android$util$JsonToken[token.ordinal()];
                    if (tokenKind != 1) {
                        if (tokenKind != 2) {
                            reader.skipValue();
                        } else {
                            // Object form: the items are under "data".
                            reader.beginObject();
                            while (reader.hasNext()) {
                                // Only a data field holding an array is read; every other field,
                                // and a data field of another type, is skipped. If data appears
                                // twice, the items from both are appended.
                                if (Strings.equalsSafe(reader.nextName(), "data") && reader.peek() == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        PortalChannel item = ApiJsonParser.readRemoteItem(reader);
                                        // A null from readRemoteItem drops just that entry; the
                                        // rest of the array is still read.
                                        if (item != null) {
                                            items.add(item);
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        }
                    } else {
                        // With lookup value 1 the whole value is read as an array of items.
                        reader.beginArray();
                        while (reader.hasNext()) {
                            PortalChannel item = ApiJsonParser.readRemoteItem(reader);
                            if (item != null) {
                                items.add(item);
                            }
                        }
                        reader.endArray();
                    }
                    // Either branch yields an ArrayList in input order, or an empty list when
                    // nothing was read.
                    return items;
                }
                case 1: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    // Kinds 1 and 3 both return readPlainValue's result unchanged.
                    return ApiJsonParser.readPlainValue(reader);
                }
                case 2: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    // Kinds 2, 11 and any unlisted kind all return readRawValue's result.
                    return ApiJsonParser.readRawValue(reader);
                }
                case 3: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    return ApiJsonParser.readPlainValue(reader);
                }
                case 4: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    ArrayList<PortalChannel> items = new ArrayList<>();
                    // A paged response must be an object; any other value is consumed and an empty
                    // page with zero counts is returned.
                    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                        reader.skipValue();
                        return new PagedResult(items, 0, 0);
                    }
                    reader.beginObject();
                    // The counts stay 0 when their keys are missing; a key given twice keeps the
                    // last value read.
                    int totalItems = 0;
                    int maxPageItems = 0;
                    while (reader.hasNext()) {
                        String key = reader.nextName();
                        if (key != null) {
                            // The hash is a quick pre-check and each branch is confirmed with
                            // equals; a key that matches a hash but not the text falls through to
                            // skipValue, as does a null name.
                            int hashCode = key.hashCode();
                            if (hashCode != -942641205) {
                                if (hashCode != -402087163) {
                                    // The data array is read with readRemoteItem just as in kind
                                    // 0, with null results dropped.
                                    if (hashCode == 3076010 && key.equals("data")) {
                                        // A data field that is not an array is skipped, leaving
                                        // the items unchanged.
                                        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                                            reader.beginArray();
                                            while (reader.hasNext()) {
                                                PortalChannel item = ApiJsonParser.readRemoteItem(reader);
                                                if (item != null) {
                                                    items.add(item);
                                                }
                                            }
                                            reader.endArray();
                                            continue;
                                        }
                                        reader.skipValue();
                                        continue;
                                    }
                                } else if (key.equals("total_items")) {
                                    // readInteger may return null, which is stored as 0.
                                    Integer value = ApiJsonParser.readInteger(reader);
                                    totalItems = value != null ? value.intValue() : 0;
                                    continue;
                                }
                            } else if (key.equals("max_page_items")) {
                                Integer value = ApiJsonParser.readInteger(reader);
                                maxPageItems = value != null ? value.intValue() : 0;
                                continue;
                            }
                        }
                        // Each name must have its value consumed before the next nextName, so
                        // unknown keys are skipped.
                        reader.skipValue();
                    }
                    reader.endObject();
                    // Example: an object with total_items 40, max_page_items 10 and a data array
                    // of two entries that both build gives a page of those two items with 40 and
                    // 10, whatever the key order.
                    return new PagedResult(items, totalItems, maxPageItems);
                }
                case 5: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    return ApiJsonParser.readMap(reader);
                }
                case 6: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    // Same page layout as kind 4, but each data entry is built here into a
                    // SeasonItem instead of through readRemoteItem.
                    ArrayList<SeasonItem> seasons = new ArrayList<>();
                    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                        reader.skipValue();
                        return new PagedResult(seasons, 0, 0);
                    }
                    // The key dispatch for total_items, max_page_items and data mirrors kind 4.
                    reader.beginObject();
                    int totalItems = 0;
                    int maxPageItems = 0;
                    while (reader.hasNext()) {
                        String key = reader.nextName();
                        if (key != null) {
                            int hashCode = key.hashCode();
                            if (hashCode != -942641205) {
                                if (hashCode != -402087163) {
                                    if (hashCode == 3076010 && key.equals("data")) {
                                        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                                            reader.beginArray();
                                            while (reader.hasNext()) {
                                                SeasonItem season;
                                                // Entries that are not objects become null and are
                                                // dropped below.
                                                if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                                                    reader.skipValue();
                                                    season = null;
                                                } else {
                                                    // fields keeps scalar values as text by name, and
                                                    // series keeps the numbers from a series array; a
                                                    // repeated field name keeps its last value.
                                                    LinkedHashMap<String, String> fields = new LinkedHashMap<>();
                                                    ArrayList<Integer> series = new ArrayList<>();
                                                    reader.beginObject();
                                                    while (reader.hasNext()) {
                                                        String fieldName = reader.nextName();
                                                        // A series field that is not an array goes through
                                                        // the scalar handling below instead.
                                                        if (Strings.equalsSafe(fieldName, "series") && reader.peek() == JsonToken.BEGIN_ARRAY) {
                                                            reader.beginArray();
                                                            while (reader.hasNext()) {
                                                                Integer number = ApiJsonParser.readInteger(reader);
                                                                // Nulls from readInteger are left out of series.
                                                                if (number != null) {
                                                                    series.add(Integer.valueOf(number.intValue()));
                                                                }
                                                            }
                                                            reader.endArray();
                                                            continue;
                                                        }
                                                        // Lookup values 3 and 4 store the string from
                                                        // nextString, 5 stores the text true or false, 6
                                                        // consumes the null and stores nothing, and any
                                                        // other value is skipped.
                                                        JsonToken valueToken = reader.peek();
                                                        int valueKind = valueToken == null ? -1 : JsonTokenSwitchMap.$SwitchMap$android$util$JsonToken[valueToken.ordinal()];
                                                        if (valueKind == 3 || valueKind == 4) {
                                                            fields.put(fieldName, reader.nextString());
                                                        } else if (valueKind == 5) {
                                                            fields.put(fieldName, String.valueOf(reader.nextBoolean()));
                                                        } else if (valueKind == 6) {
                                                            reader.nextNull();
                                                        } else {
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endObject();
                                                    // A season needs an id that is present and not
                                                    // blank; otherwise the entry is null and dropped.
                                                    // The id is kept as given.
                                                    String id = fields.get("id");
                                                    if (id != null) {
                                                        String trimmedId = StringSearch.isBlank(id) ? null : id;
                                                        if (trimmedId != null) {
                                                            String rawName = fields.get("name");
                                                            // Blank name or cmd values are stored as null rather
                                                            // than as blank text.
                                                            String name = (rawName == null || StringSearch.isBlank(rawName)) ? null : rawName;
                                                            String rawCmd = fields.get("cmd");
                                                            String cmd = (rawCmd == null || StringSearch.isBlank(rawCmd)) ? null : rawCmd;
                                                            // The raw name, blank or not, is used only to look
                                                            // for a season number.
                                                            String nameForNumber = fields.get("name");
                                                            // The part of the id after ':' ("12:3" gives 3) is
                                                            // tried first as the season number. When it does not
                                                            // parse, the trailing number of the name is used,
                                                            // and otherwise the number is null. Example: an id
                                                            // that does not parse and the name "Season 12" give
                                                            // 12.
                                                            Integer parsedId = IntParsing.parseIntOrNull(StringSearch.substringAfter(trimmedId, ':', ""));
                                                            Integer seasonNumber;
                                                            // A number after the colon in the id wins even when
                                                            // the name ends in another number: id "7:2" with
                                                            // name "Season 5" gives 2.
                                                            if (parsedId != null) {
                                                                seasonNumber = parsedId;
                                                            } else if (nameForNumber != null) {
                                                                // Fall back to a number at the end of the name.
                                                                Pattern pattern = Pattern.compile("(\\d+)\\s*$");
                                                                String trimmedName = StringSearch.trimmed(nameForNumber).toString();
                                                                Matcher matcher = pattern.matcher(trimmedName);
                                                                // A name not ending in digits, such as "Part 2b",
                                                                // gives no match and a null number.
                                                                MatchResultWrapper match = ActionResult.findMatch(matcher, 0, trimmedName);
                                                                if (match != null) {
                                                                    seasonNumber = IntParsing.parseIntOrNull(match.group());
                                                                } else {
                                                                    seasonNumber = null;
                                                                }
                                                            } else {
                                                                seasonNumber = null;
                                                            }
                                                            List seriesList = CollectionUtils.unmodifiable(CollectionUtils.distinct(CollectionUtils.copyOf(series)));
                                                            season = new SeasonItem(trimmedId, name, cmd, seasonNumber, seriesList);
                                                        } else {
                                                            season = null;
                                                        }
                                                    } else {
                                                        season = null;
                                                    }
                                                }
                                                if (season != null) {
                                                    seasons.add(season);
                                                }
                                            }
                                            reader.endArray();
                                            continue;
                                        }
                                        reader.skipValue();
                                        continue;
                                    }
                                } else if (key.equals("total_items")) {
                                    Integer value = ApiJsonParser.readInteger(reader);
                                    totalItems = value != null ? value.intValue() : 0;
                                    continue;
                                }
                            } else if (key.equals("max_page_items")) {
                                Integer value = ApiJsonParser.readInteger(reader);
                                maxPageItems = value != null ? value.intValue() : 0;
                                continue;
                            }
                        }
                        reader.skipValue();
                    }
                    reader.endObject();
                    // Seasons keep array order; entries that failed to build are already left out.
                    return new PagedResult(seasons, totalItems, maxPageItems);
                }
                case 7: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    return ApiJsonParser.readMap(reader);
                }
                case 8: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    return ApiJsonParser.readMap(reader);
                }
                case 9: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    // Kind 9 works in two passes: first each object in the array, or in the data
                    // array of an object, is read into a map; then each map is turned into an
                    // EpgRecord.
                    ArrayList<Map<?, ?>> records = new ArrayList<>();
                    JsonToken token = reader.peek();
                    int tokenKind = token == null ? -1 : JsonTokenSwitchMap.$SwitchMap$android$util$JsonToken[token.ordinal()];
                    if (tokenKind != 1) {
                        if (tokenKind != 2) {
                            reader.skipValue();
                        } else {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                // Same data-field handling as kind 0, but each object entry goes
                                // to readMap.
                                if (Strings.equalsSafe(reader.nextName(), "data") && reader.peek() == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        // Entries that are not objects never reach the second
                                        // pass.
                                        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                                            records.add(ApiJsonParser.readMap(reader));
                                        } else {
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        }
                    } else {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                                records.add(ApiJsonParser.readMap(reader));
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endArray();
                    }
                    // Second pass: a map becomes a record only when both times parse and the name
                    // is present and not blank; otherwise it is dropped.
                    ArrayList<EpgRecord> programmes = new ArrayList<>();
                    Iterator<Map<?, ?>> iterator = records.iterator();
                    while (iterator.hasNext()) {
                        Map<?, ?> next = iterator.next();
                        EpgRecord epgRecord;
                        // Each time comes from two fields passed to parseTimestamp,
                        // start_timestamp with time and stop_timestamp with time_to, and a null
                        // result drops the record. A field whose map value is not a String throws
                        // ClassCastException here, which ends the whole parse.
                        Long start = ApiJsonParser.parseTimestamp((String) next.get("start_timestamp"), (String) next.get("time"));
                        if (start != null) {
                            long startValue = start.longValue();
                            Long stop = ApiJsonParser.parseTimestamp((String) next.get("stop_timestamp"), (String) next.get("time_to"));
                            if (stop != null) {
                                long stopValue = stop.longValue();
                                String title = (String) next.get("name");
                                if (title != null) {
                                    if (StringSearch.isBlank(title)) {
                                        title = null;
                                    }
                                    if (title != null) {
                                        String description = (String) next.get("descr");
                                        // A missing or blank descr becomes a null description;
                                        // unlike the name, it never drops the record.
                                        if (description == null || StringSearch.isBlank(description)) {
                                            description = null;
                                        }
                                        epgRecord = new EpgRecord(startValue, stopValue, title, description);
                                    } else {
                                        epgRecord = null;
                                    }
                                } else {
                                    epgRecord = null;
                                }
                            } else {
                                epgRecord = null;
                            }
                        } else {
                            epgRecord = null;
                        }
                        if (epgRecord != null) {
                            programmes.add(epgRecord);
                        }
                    }
                    // Records keep the array order; no sorting by start time is done here.
                    return programmes;
                }
                case 10: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    return ApiJsonParser.readMap(reader);
                }
                case 11: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    return ApiJsonParser.readRawValue(reader);
                }
                default: {
                    JsonReader reader = (JsonReader) obj;
                    this.parser.getClass();
                    return ApiJsonParser.readRawValue(reader);
                }
            }
        } catch (Throwable thrown) {
            // Checked IOExceptions from JsonReader and runtime errors alike leave invoke as the
            // same Throwable, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from JsonReader without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it checks nothing and the original Throwable propagates; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
