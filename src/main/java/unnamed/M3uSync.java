package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The M3U side of the playlist sync. Here: the playlist parser (extended M3U: {@code #EXTINF} with
 * its attributes and title, {@code #EXTGRP}, {@code #EXTVLCOPT} and {@code #KODIPROP} lines, then
 * the stream URL). The movie/series sync (syncMovies, whose resume frame is SuspendStateHolder) is
 * still missing: its collaborators (SyncTarget, SyncPlan, SyncStep, SyncBuffer) are not known.
 */
public final class M3uSync {
    private M3uSync() {
    }

    /** One playlist item: the stream URL with what its {@code #EXTINF} and option lines said. */
    public static final class Entry {
        public final String url;
        public final String title;
        /** The {@code #EXTINF} attributes by lower-case key (tvg-id, tvg-name, tvg-logo, group-title, tvg-chno, catchup ...). */
        public final Map<String, String> attributes;
        /** Request headers from {@code #EXTVLCOPT:http-user-agent / http-referrer} and {@code #KODIPROP} stream headers. */
        public final Map<String, String> headers;
        public final String group;
        public final int duration;

        Entry(String url, String title, Map<String, String> attributes, Map<String, String> headers, String group, int duration) {
            this.url = url;
            this.title = title;
            this.attributes = Collections.unmodifiableMap(attributes);
            this.headers = Collections.unmodifiableMap(headers);
            this.group = group;
            this.duration = duration;
        }

        public String attribute(String key) {
            String value = attributes.get(key.toLowerCase(Locale.ROOT));
            return value == null || value.isEmpty() ? null : value;
        }

        /** The tvg-id, which links the item to the XMLTV guide. */
        public String epgChannelId() {
            return attribute("tvg-id");
        }

        public String logoUrl() {
            return attribute("tvg-logo");
        }

        /** Catch-up days ({@code catchup-days} or {@code timeshift}), 0 when none. */
        public int catchupDays() {
            String days = attribute("catchup-days");
            if (days == null) {
                days = attribute("timeshift");
            }
            try {
                return days == null ? 0 : Integer.parseInt(days.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A VOD or series item by its URL path (Xtream-style /movie/ and /series/ or a file extension). */
        public boolean isVod() {
            String path = url.toLowerCase(Locale.ROOT);
            int q = path.indexOf('?');
            if (q >= 0) {
                path = path.substring(0, q);
            }
            return path.contains("/movie/") || path.contains("/series/") || path.endsWith(".mp4") || path.endsWith(".mkv")
                    || path.endsWith(".avi");
        }
    }

    /**
     * Reads a playlist (UTF-8, a BOM is skipped). Lines without a preceding {@code #EXTINF} become
     * items titled by their URL; blank lines, lines that are no URL and unknown directives are skipped;
     * an HTML page fails.
     */
    public static List<Entry> parse(InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        List<Entry> entries = new ArrayList<>();
        String title = null;
        int duration = -1;
        Map<String, String> attributes = new LinkedHashMap<>();
        Map<String, String> headers = new LinkedHashMap<>();
        String group = null;
        String line;
        boolean first = true;
        while ((line = reader.readLine()) != null) {
            if (first) {
                first = false;
                if (line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
            }
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#")) {
                String upper = line.toUpperCase(Locale.ROOT);
                if (upper.startsWith("#EXTINF:")) {
                    attributes = new LinkedHashMap<>();
                    headers = new LinkedHashMap<>();
                    group = null;
                    int comma = titleComma(line);
                    String head = comma >= 0 ? line.substring(8, comma) : line.substring(8);
                    title = comma >= 0 ? line.substring(comma + 1).trim() : "";
                    duration = readAttributes(head, attributes);
                } else if (upper.startsWith("#EXTGRP:")) {
                    group = line.substring(8).trim();
                } else if (upper.startsWith("#EXTVLCOPT:")) {
                    String option = line.substring(11).trim();
                    int eq = option.indexOf('=');
                    if (eq > 0) {
                        String key = option.substring(0, eq).trim().toLowerCase(Locale.ROOT);
                        String value = option.substring(eq + 1).trim();
                        if (key.equals("http-user-agent")) {
                            headers.put("User-Agent", value);
                        } else if (key.equals("http-referrer") || key.equals("http-referer")) {
                            headers.put("Referer", value);
                        }
                    }
                } else if (upper.startsWith("#KODIPROP:")) {
                    String prop = line.substring(10).trim();
                    int eq = prop.indexOf('=');
                    if (eq > 0 && prop.substring(0, eq).trim().toLowerCase(Locale.ROOT).endsWith("stream_headers")) {
                        for (String pair : prop.substring(eq + 1).split("&")) {
                            int peq = pair.indexOf('=');
                            if (peq > 0) {
                                headers.put(pair.substring(0, peq).trim(), pair.substring(peq + 1).trim());
                            }
                        }
                    }
                }
                continue;
            }
            String url = line;
            if (url.startsWith("<")) {
                // An HTML page answered in place of the playlist (a login or error page): no playlist.
                throw new IOException("The playlist URL gave an HTML page");
            }
            if (!url.contains("://") && !url.startsWith("/")) {
                // No URL.
                continue;
            }
            String name = title != null && !title.isEmpty() ? title : attributes.getOrDefault("tvg-name", url);
            String itemGroup = attributes.get("group-title");
            if (itemGroup == null || itemGroup.isEmpty()) {
                itemGroup = group;
            }
            entries.add(new Entry(url, name, attributes, headers, itemGroup, duration));
            title = null;
            duration = -1;
            attributes = new LinkedHashMap<>();
            headers = new LinkedHashMap<>();
            group = null;
        }
        return entries;
    }

    /** The comma that ends the attributes: the first one outside double quotes. */
    private static int titleComma(String line) {
        boolean quoted = false;
        for (int i = 8; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return i;
            }
        }
        return -1;
    }

    /** Reads {@code -1 key="value" key2=value2} into the map; gives the duration. */
    private static int readAttributes(String head, Map<String, String> out) {
        int i = 0;
        int n = head.length();
        while (i < n && Character.isWhitespace(head.charAt(i))) i++;
        int start = i;
        while (i < n && !Character.isWhitespace(head.charAt(i))) i++;
        int duration = -1;
        try {
            duration = (int) Double.parseDouble(head.substring(start, i));
        } catch (NumberFormatException e) {
            i = start;
        }
        while (i < n) {
            while (i < n && Character.isWhitespace(head.charAt(i))) i++;
            int keyStart = i;
            while (i < n && head.charAt(i) != '=' && !Character.isWhitespace(head.charAt(i))) i++;
            String key = head.substring(keyStart, i).toLowerCase(Locale.ROOT);
            if (i >= n || head.charAt(i) != '=') {
                continue;
            }
            i++;
            String value;
            if (i < n && head.charAt(i) == '"') {
                int end = head.indexOf('"', i + 1);
                if (end < 0) end = n;
                value = head.substring(i + 1, end);
                i = Math.min(n, end + 1);
            } else {
                int valueStart = i;
                while (i < n && !Character.isWhitespace(head.charAt(i))) i++;
                value = head.substring(valueStart, i);
            }
            if (!key.isEmpty()) {
                out.put(key, value.trim());
            }
        }
        return duration;
    }
}
