package tv.own.owntv.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import tv.own.owntv.core.theme.AccentColor;
import tv.own.owntv.core.theme.AnimationLevel;
import tv.own.owntv.core.theme.AppFontFamily;
import tv.own.owntv.core.theme.ThemeMode;
import unnamed.DnsSettings;
import unnamed.PanelWidths;

/**
 * The app's settings. They persist in SharedPreferences ({@link #PREFS_NAME}); each setting is read
 * as a Flow that emits the stored value (or its default) and every later change, also changes
 * made through another instance.
 */
public final class SettingsRepository {
    /** How the channel and VOD lists are ordered. */
    public enum SortMode { PLAYLIST, ALPHA, RATING, DATE_ADDED }

    /** How the guide orders its channels; FAVORITES puts the favourite channels first. */
    public enum GuideSort { PLAYLIST, FAVORITES }

    /** Which player plays catch-up: ask each time, the app's own, or an external one. */
    public enum CatchupPlayer { ASK, INTERNAL, EXTERNAL }

    /** The time zone of catch-up times: the device's, or one set by hand. */
    public enum CatchupTimezone { DEVICE, MANUAL }

    /** How the movie and series lists are laid out. */
    public enum VodViewMode { GRID, LIST }

    /** What happens when an item with a saved position is played: resume, ask, or start over. */
    public enum ResumeMode { AUTO, ASK, NEVER }

    /** The content sections that can each be sent to an external player. */
    public enum ExternalPlayerSection { LIVE, MOVIES, SERIES }

    public static final String PREFS_NAME = "owntv_settings";

    static final String KEY_THEME_MODE = "theme_mode";
    static final String KEY_REFRESH_INTERVAL_MINUTES = "refresh_interval_minutes";
    static final String KEY_ANIMATION_LEVEL = "animation_level";
    static final String KEY_ACCENT_COLOR = "accent_color";
    static final String KEY_AUDIO_LANGUAGE = "audio_language";
    static final String KEY_SUBTITLE_LANGUAGE = "subtitle_language";
    static final String KEY_GRID_COLUMNS = "grid_columns";
    static final String KEY_CLOCK_FORMAT = "clock_format";
    static final String KEY_SUBTITLE_TEXT_SCALE = "subtitle_text_scale";
    static final String KEY_SUBTITLE_FONT = "subtitle_font";
    static final String KEY_SUBTITLE_TEXT_COLOR = "subtitle_text_color";
    static final String KEY_SUBTITLE_POSITION = "subtitle_position";
    static final String KEY_SUBTITLE_BACKGROUND_TRANSPARENCY = "subtitle_background_transparency";
    static final String KEY_ACTIVE_PROFILE_ID = "active_profile_id";
    static final String KEY_LAST_CHANNEL_ID = "last_channel_id";
    static final String KEY_AUTO_REFRESH_ENABLED = "auto_refresh_enabled";
    static final String KEY_REFRESH_ON_WIFI_ONLY = "refresh_on_wifi_only";
    static final String KEY_SETUP_COMPLETE = "setup_complete";
    static final String KEY_EPG_REFILL_DONE = "epg_refill_done";
    static final String KEY_HERO_PREVIEW_ENABLED = "hero_preview_enabled";
    static final String KEY_VOLUME_RANGE_MIN = "volume_range_min";
    static final String KEY_VOLUME_RANGE_MAX = "volume_range_max";
    static final String KEY_WALLPAPER_PATH = "wallpaper_path";
    static final String KEY_GUIDE_SORT = "guide_sort";
    static final String KEY_EPG_AUTO_REFRESH = "epg_auto_refresh";
    static final String KEY_ANDROID_TV_HOME_ENABLED = "android_tv_home_enabled";
    static final String KEY_OPENSUBTITLES_USERNAME = "opensubtitles_username";
    static final String KEY_OPENSUBTITLES_PASSWORD = "opensubtitles_password";
    /** The TMDB API key (the name a guess: no file shows it). */
    public static final String KEY_TMDB_API_KEY = "tmdb_api_key";
    static final String KEY_PANEL_WIDTH_ENABLED = "panel_width_enabled_";
    static final String KEY_PANEL_WIDTHS = "panel_widths_";
    static final String KEY_DNS_MODE = "dns_mode";
    static final String KEY_DNS_DOH_URL = "dns_doh_url";
    static final String KEY_DNS_SERVER = "dns_server";
    static final String KEY_DNS_PORT = "dns_port";
    static final String DEFAULT_DOH_URL = "https://dns.google/resolve";

    /** The subtitle style keys: a change to any of them re-reads the whole style. */
    private static final String[] SUBTITLE_STYLE_KEYS = {
            KEY_SUBTITLE_TEXT_SCALE, KEY_SUBTITLE_FONT, KEY_SUBTITLE_TEXT_COLOR, KEY_SUBTITLE_POSITION,
            KEY_SUBTITLE_BACKGROUND_TRANSPARENCY
    };

    /**
     * Key groups of the settings import (by type). The import that walks them belongs to a
     * preferences-store form of this class; settings here are imported through SharedPreferences,
     * so the groups are empty.
     */
    public final ArrayList stringKeys = new ArrayList();
    public final List validatedStringKeys = Collections.emptyList();
    public final List stringListKeys = Collections.emptyList();
    public final List intKeys = Collections.emptyList();
    public final List boolKeys = Collections.emptyList();
    public final List floatKeys = Collections.emptyList();

    private interface Reader {
        Object read(SharedPreferences prefs);
    }

    private final SharedPreferences prefs;

    // ---- members ComposeUiHelper reads under their R8 names ----
    /** Whether the subtitle style overrides apply at all (off: the player's own style). */
    static final String KEY_SUBTITLE_STYLE_ENABLED = "subtitle_style_enabled";
    /** The subtitle view's text colour string and background opacity (r0, t0). */
    static final String KEY_SUBTITLE_COLOR = "subtitle_color";
    static final String KEY_SUBTITLE_BACKGROUND_OPACITY = "subtitle_background_opacity";
    /** The stored order of a content menu's entries: this prefix plus the lowercased menu name. */
    public static final String KEY_MENU_ORDER = "menu_order_";
    /** Subtitle overrides on (SubtitleSettings' subtitlesEnabled). */
    public final Flow<Boolean> p0;
    /** Subtitle text scale (1.0 = the player's size). */
    public final Flow<Float> o0;
    /** Subtitle font, or null for the player's own. */
    public final Flow<AppFontFamily> q0;
    /** Subtitle text colour, a colour string for parseColor ("" = unset; SubtitleStyleApplier). */
    public final Flow<String> r0;
    /** Subtitle position. */
    public final Flow<SubtitleStyle.Position> s0;
    /** Subtitle background opacity, 0..100 (below zero, e.g. the default -1, leaves it unset). */
    public final Flow<Integer> t0;

    /** The stored content filter of a screen (its code, see ComposeUiHelper.contentFilterToString): this prefix plus the section, lowercased. */
    public static final String KEY_CONTENT_FILTER = "content_filter_";

    /** The content filter code last chosen on a screen ("" when none is stored). */
    public Flow<String> getContentFilter(ExternalPlayerSection section) {
        String key = KEY_CONTENT_FILTER + section.name().toLowerCase(java.util.Locale.ROOT);
        return stringFlow(key, "");
    }

    /** Stores the content filter code chosen on a screen. */
    public void setContentFilter(ExternalPlayerSection section, String code) {
        prefs.edit().putString(KEY_CONTENT_FILTER + section.name().toLowerCase(java.util.Locale.ROOT), code).apply();
    }

    /**
     * A flow of what {@code reader} reads from the settings, re-read when the setting it names
     * changes (buildMenuItems' stored menu order).
     */
    public Flow<Object> e2(unnamed.hv2 reader) {
        String key = reader.key();
        return flow(key, reader::read, key);
    }
    private final Map<String, MutableStateFlow<Object>> flows = new HashMap<>();
    private final Map<String, Reader> readers = new HashMap<>();
    private final Map<String, Set<String>> flowOfKey = new HashMap<>();
    /** Held here: SharedPreferences keeps its listeners only weakly. */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public SettingsRepository(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.listener = (sharedPreferences, key) -> refresh(key);
        this.prefs.registerOnSharedPreferenceChangeListener(this.listener);
        // The subtitle flows ComposeUiHelper.SubtitleSettings reads by their R8 names.
        this.p0 = booleanFlow(KEY_SUBTITLE_STYLE_ENABLED, false);
        this.o0 = typed(flow(KEY_SUBTITLE_TEXT_SCALE, p -> p.getFloat(KEY_SUBTITLE_TEXT_SCALE, 1.0f),
                KEY_SUBTITLE_TEXT_SCALE));
        this.q0 = enumFlow(KEY_SUBTITLE_FONT, AppFontFamily.class, null);
        this.r0 = stringFlow(KEY_SUBTITLE_COLOR, "");
        this.s0 = enumFlow(KEY_SUBTITLE_POSITION, SubtitleStyle.Position.class, SubtitleStyle.Position.DEFAULT);
        this.t0 = intFlow(KEY_SUBTITLE_BACKGROUND_OPACITY, -1);
    }

    // ---- reading ----

    private synchronized Flow<Object> flow(String name, Reader reader, String... keys) {
        MutableStateFlow<Object> state = flows.get(name);
        if (state == null) {
            state = StateFlowKt.MutableStateFlow(reader.read(prefs));
            flows.put(name, state);
            readers.put(name, reader);
            for (String key : keys) {
                if (!flowOfKey.containsKey(key)) {
                    flowOfKey.put(key, new LinkedHashSet<>());
                }
                flowOfKey.get(key).add(name);
            }
        }
        return state;
    }

    private synchronized void refresh(String key) {
        if (key == null) {
            // Cleared: every setting is back at its default.
            for (Map.Entry<String, MutableStateFlow<Object>> e : flows.entrySet()) {
                e.getValue().setValue(readers.get(e.getKey()).read(prefs));
            }
            return;
        }
        Set<String> names = flowOfKey.get(key);
        for (String name : names != null ? names : Collections.<String>emptySet()) {
            flows.get(name).setValue(readers.get(name).read(prefs));
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Flow<T> typed(Flow<Object> flow) {
        return (Flow<T>) (Flow<?>) flow;
    }

    private Flow<String> stringFlow(String key, String def) {
        return typed(flow(key, p -> p.getString(key, def), key));
    }

    private Flow<Integer> intFlow(String key, int def) {
        return typed(flow(key, p -> p.getInt(key, def), key));
    }

    private Flow<Long> longFlow(String key, long def) {
        return typed(flow(key, p -> p.getLong(key, def), key));
    }

    private Flow<Boolean> booleanFlow(String key, boolean def) {
        return typed(flow(key, p -> p.getBoolean(key, def), key));
    }

    private static <E extends Enum<E>> E readEnum(SharedPreferences p, String key, Class<E> type, E def) {
        String name = p.getString(key, null);
        if (name == null) {
            return def;
        }
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            // A name no longer in the enum reads as the default.
            return def;
        }
    }

    private <E extends Enum<E>> Flow<E> enumFlow(String key, Class<E> type, E def) {
        return typed(flow(key, p -> readEnum(p, key, type, def), key));
    }

    // ---- appearance ----

    public Flow<ThemeMode> getThemeMode() {
        return enumFlow(KEY_THEME_MODE, ThemeMode.class, ThemeMode.DARK);
    }

    public Flow<AnimationLevel> getAnimationLevel() {
        return enumFlow(KEY_ANIMATION_LEVEL, AnimationLevel.class, AnimationLevel.FULL);
    }

    public Flow<AccentColor> getAccentColor() {
        return enumFlow(KEY_ACCENT_COLOR, AccentColor.class, AccentColor.TEAL);
    }

    public Flow<Integer> getGridColumns() {
        return intFlow(KEY_GRID_COLUMNS, 2);
    }

    public Flow<String> getClockFormat() {
        return stringFlow(KEY_CLOCK_FORMAT, "");
    }

    public Flow<String> getWallpaperPath() {
        return stringFlow(KEY_WALLPAPER_PATH, "");
    }

    /** Stores the wallpaper file's path; an empty path means no wallpaper. */
    public void setWallpaperPath(String path) {
        prefs.edit().putString(KEY_WALLPAPER_PATH, path).apply();
    }

    // ---- playback ----

    public Flow<String> getAudioLanguage() {
        return stringFlow(KEY_AUDIO_LANGUAGE, "");
    }

    public Flow<String> getSubtitleLanguage() {
        return stringFlow(KEY_SUBTITLE_LANGUAGE, "");
    }

    public Flow<SubtitleStyle> getSubtitleStyle() {
        return typed(flow("subtitle_style", p -> {
            SubtitleStyle def = new SubtitleStyle();
            return new SubtitleStyle(
                    p.getFloat(KEY_SUBTITLE_TEXT_SCALE, def.textScale),
                    readEnum(p, KEY_SUBTITLE_FONT, AppFontFamily.class, def.fontFamily),
                    p.getInt(KEY_SUBTITLE_TEXT_COLOR, def.textColor),
                    readEnum(p, KEY_SUBTITLE_POSITION, SubtitleStyle.Position.class, def.position),
                    p.getFloat(KEY_SUBTITLE_BACKGROUND_TRANSPARENCY, def.backgroundTransparency));
        }, SUBTITLE_STYLE_KEYS));
    }

    public Flow<Long> getLastChannelId() {
        return longFlow(KEY_LAST_CHANNEL_ID, -1L);
    }

    /** Keeps the channel that last started playing (the live engine's tune). */
    public void setLastChannelId(long id) {
        prefs.edit().putLong(KEY_LAST_CHANNEL_ID, id).apply();
    }

    // ---- profiles ----

    /** The active profile's id; -1 until a profile has been made active. */
    public Flow<Long> getActiveProfileId() {
        return longFlow(KEY_ACTIVE_PROFILE_ID, -1L);
    }

    public void setActiveProfileId(long id) {
        prefs.edit().putLong(KEY_ACTIVE_PROFILE_ID, id).apply();
    }

    /** The sync manager's name for {@link #getActiveProfileId()}. */
    public Flow<Long> getFlow() {
        return getActiveProfileId();
    }

    /** The sync manager's name for {@link #setActiveProfileId(long)}. */
    public void delay(long id) {
        setActiveProfileId(id);
    }

    // ---- source sync scope (SyncManager.addSource) ----

    static final String KEY_SOURCE_INPUT_PREFIX = "source_input_";

    /** Saves what the add form chose to sync now or later for the source. */
    public void saveSource(long sourceId, unnamed.SourceInput input) {
        prefs.edit().putString(KEY_SOURCE_INPUT_PREFIX + sourceId, input.encode()).apply();
    }

    /** What {@link #saveSource} saved for the source, or null. */
    public unnamed.SourceInput sourceInput(long sourceId) {
        return unnamed.SourceInput.decode(prefs.getString(KEY_SOURCE_INPUT_PREFIX + sourceId, null));
    }

    // ---- playlist auto refresh (the auto-refresh of job 3) ----

    static final String KEY_PLAYLIST_AUTO_REFRESH = "playlist_auto_refresh";

    /**
     * The auto-refresh setting of each playlist source, by source id. Stored as a set of
     * "id:MODE" or "id:MANUAL:hours" entries; an entry with an unknown id or mode is skipped.
     */
    public Flow<Map<Long, unnamed.PlaylistRefreshSetting>> playlistAutoRefresh() {
        return typed(flow(KEY_PLAYLIST_AUTO_REFRESH, p -> {
            Set<String> entries = p.getStringSet(KEY_PLAYLIST_AUTO_REFRESH, Collections.emptySet());
            Map<Long, unnamed.PlaylistRefreshSetting> map = new LinkedHashMap<>();
            for (String entry : entries) {
                int colon = entry.indexOf(':');
                if (colon <= 0) continue;
                try {
                    unnamed.PlaylistRefreshSetting setting = unnamed.PlaylistRefreshSetting.decode(entry.substring(colon + 1));
                    if (setting != null) map.put(Long.parseLong(entry.substring(0, colon)), setting);
                } catch (IllegalArgumentException e) {
                    // skipped
                }
            }
            return Collections.unmodifiableMap(map);
        }, KEY_PLAYLIST_AUTO_REFRESH));
    }

    /** Sets the auto-refresh of one playlist source (null: back to the default). */
    public void setPlaylistAutoRefresh(long sourceId, unnamed.PlaylistRefreshSetting setting) {
        putSourceEntry(KEY_PLAYLIST_AUTO_REFRESH, sourceId, setting == null ? null : setting.encode());
    }

    /** Replaces the "id:value" entry of one source in the set stored under {@code key} (a null value: none kept). */
    private void putSourceEntry(String key, long sourceId, String value) {
        Set<String> entries = new LinkedHashSet<>();
        String prefix = sourceId + ":";
        for (String entry : prefs.getStringSet(key, Collections.emptySet())) {
            if (!entry.startsWith(prefix)) entries.add(entry);
        }
        if (value != null) entries.add(prefix + value);
        prefs.edit().putStringSet(key, entries).apply();
    }

    /**
     * Moves what is kept under a source id (the picked playlist, the playlist's auto-refresh) to the
     * id of the row that replaces it (the source form's edit, SourceCreateCoroutine).
     */
    public void moveSource(long oldId, long newId) {
        if (prefs.getLong(KEY_ACTIVE_PLAYLIST_ID, -1L) == oldId) setActivePlaylistId(newId);
        Set<String> entries = new LinkedHashSet<>();
        for (String entry : prefs.getStringSet(KEY_PLAYLIST_AUTO_REFRESH, Collections.emptySet())) {
            entries.add(entry.startsWith(oldId + ":") ? newId + entry.substring(String.valueOf(oldId).length()) : entry);
        }
        prefs.edit().putStringSet(KEY_PLAYLIST_AUTO_REFRESH, entries).apply();
    }

    // ---- refresh ----

    public Flow<Integer> getRefreshIntervalMinutes() {
        return intFlow(KEY_REFRESH_INTERVAL_MINUTES, 90);
    }

    public Flow<Boolean> getAutoRefreshEnabled() {
        return booleanFlow(KEY_AUTO_REFRESH_ENABLED, true);
    }

    public Flow<Boolean> getRefreshOnWifiOnly() {
        return booleanFlow(KEY_REFRESH_ON_WIFI_ONLY, false);
    }

    /**
     * The auto-refresh mode of each EPG source, by source id. Stored as a set of "id:MODE" entries;
     * an entry with an unknown id or mode is skipped.
     */
    public Flow<Map<Long, EpgAutoRefresh>> epgAutoRefresh() {
        return typed(flow(KEY_EPG_AUTO_REFRESH, p -> {
            Set<String> entries = p.getStringSet(KEY_EPG_AUTO_REFRESH, Collections.emptySet());
            Map<Long, EpgAutoRefresh> map = new LinkedHashMap<>();
            for (String entry : entries) {
                int colon = entry.indexOf(':');
                if (colon <= 0) continue;
                try {
                    map.put(Long.parseLong(entry.substring(0, colon)), EpgAutoRefresh.valueOf(entry.substring(colon + 1)));
                } catch (IllegalArgumentException e) {
                    // skipped
                }
            }
            return Collections.unmodifiableMap(map);
        }, KEY_EPG_AUTO_REFRESH));
    }

    /** Sets the auto-refresh mode of one EPG source (null: back to the default, OFF), as {@link #epgAutoRefresh} reads it. */
    public void setEpgAutoRefresh(long sourceId, EpgAutoRefresh mode) {
        putSourceEntry(KEY_EPG_AUTO_REFRESH, sourceId, mode == null ? null : mode.name());
    }

    public Flow<GuideSort> getGuideSort() {
        return enumFlow(KEY_GUIDE_SORT, GuideSort.class, GuideSort.PLAYLIST);
    }

    // ---- list order as the guide reads it (for ChannelGuideRefresher) ----

    /** The stored list order ({@link SortMode}); PLAYLIST (the playlist's own order) when unset. */
    static final String KEY_SORT_MODE = "sort_mode";

    /** The list order: the stored value, then every change. */
    public Flow<SortMode> sortModeFlow() {
        return enumFlow(KEY_SORT_MODE, SortMode.class, SortMode.PLAYLIST);
    }

    /** The guide's order, under the name ChannelGuideRefresher calls ({@link #getGuideSort}). */
    public Flow<GuideSort> guideSortFlow() {
        return getGuideSort();
    }

    // ---- first run ----

    public Flow<Boolean> getSetupComplete() {
        return booleanFlow(KEY_SETUP_COMPLETE, false);
    }

    /** Set when the setup wizard hands over its profile (ViewState.onTimeUpdate). */
    public void markSetupComplete() {
        prefs.edit().putBoolean(KEY_SETUP_COMPLETE, true).apply();
    }

    /** True once the one-time EPG refill has run. */
    public Flow<Boolean> getEpgRefillDone() {
        return booleanFlow(KEY_EPG_REFILL_DONE, false);
    }

    public void markEpgRefillDone() {
        prefs.edit().putBoolean(KEY_EPG_REFILL_DONE, true).apply();
    }

    // ---- home ----

    /** Whether the home screen's hero plays a muted preview of its item (HomeViewModel2). */
    public Flow<Boolean> getHeroPreviewEnabled() {
        return booleanFlow(KEY_HERO_PREVIEW_ENABLED, true);
    }

    /** The range of the player's volume steps (HomeViewModel.volumeRange); 0 to 31 by default. */
    public Flow<unnamed.VolumeRange> getVolumeRange() {
        return typed(flow(KEY_VOLUME_RANGE_MIN, p -> new unnamed.VolumeRange(p.getInt(KEY_VOLUME_RANGE_MIN, 0), p.getInt(KEY_VOLUME_RANGE_MAX, 31)),
                KEY_VOLUME_RANGE_MIN, KEY_VOLUME_RANGE_MAX));
    }

    // ---- external player (movie/series playback, job 6) ----

    static final String KEY_EXTERNAL_PLAYER = "external_player_";

    /** Whether the section's items go to an external player (off by default). */
    public Flow<Boolean> getExternalPlayerSectionEnabled(ExternalPlayerSection section) {
        return booleanFlow(KEY_EXTERNAL_PLAYER + section.name().toLowerCase(java.util.Locale.ROOT), false);
    }

    public void setExternalPlayerSectionEnabled(ExternalPlayerSection section, boolean enabled) {
        prefs.edit().putBoolean(KEY_EXTERNAL_PLAYER + section.name().toLowerCase(java.util.Locale.ROOT), enabled).apply();
    }

    // ---- Android TV home ----

    /** Whether the app publishes its rows to the Android TV home screen. */
    public Flow<Boolean> getAndroidTvHomeEnabled() {
        return booleanFlow(KEY_ANDROID_TV_HOME_ENABLED, true);
    }

    /**
     * Suspend form (explicit continuation) of the Android TV home switch: stores it and returns
     * Unit. The continuation is typed Object so that Kotlin state machines (SuspendTask) can pass
     * their own.
     */
    public Object setAndroidTvHomeEnabled(boolean enabled, Object continuation) {
        prefs.edit().putBoolean(KEY_ANDROID_TV_HOME_ENABLED, enabled).apply();
        return kotlin.Unit.INSTANCE;
    }

    // ---- OpenSubtitles account ----

    public Flow<String> getOpenSubtitlesUsername() {
        return stringFlow(KEY_OPENSUBTITLES_USERNAME, "");
    }

    public Flow<String> getOpenSubtitlesPassword() {
        return stringFlow(KEY_OPENSUBTITLES_PASSWORD, "");
    }

    public void setOpenSubtitlesUsername(String username) {
        prefs.edit().putString(KEY_OPENSUBTITLES_USERNAME, username).apply();
    }

    public void setOpenSubtitlesPassword(String password) {
        prefs.edit().putString(KEY_OPENSUBTITLES_PASSWORD, password).apply();
    }

    // ---- TMDB ----

    public Flow<String> getTmdbApiKey() {
        return stringFlow(KEY_TMDB_API_KEY, "");
    }

    public void setTmdbApiKey(String apiKey) {
        prefs.edit().putString(KEY_TMDB_API_KEY, apiKey).apply();
    }

    // ---- side panels ----

    /** Whether the side panel of a section uses its own width (off: the default width). */
    public Flow<Boolean> getPanelWidthEnabled(PanelSection section) {
        return booleanFlow(KEY_PANEL_WIDTH_ENABLED + section.name().toLowerCase(java.util.Locale.ROOT), false);
    }

    public void setPanelWidthEnabled(PanelSection section, boolean enabled) {
        prefs.edit().putBoolean(KEY_PANEL_WIDTH_ENABLED + section.name().toLowerCase(java.util.Locale.ROOT), enabled).apply();
    }

    /** The column shares of a section's side panel ("category,list,preview"); defaults when unset or unreadable. */
    public Flow<PanelWidths> getPanelWidths(PanelSection section) {
        String key = KEY_PANEL_WIDTHS + section.name().toLowerCase(java.util.Locale.ROOT);
        return typed(flow(key, p -> {
            PanelWidths widths = PanelWidths.parse(p.getString(key, null));
            return widths != null ? widths : PanelWidths.defaults();
        }, key));
    }

    public void setPanelWidths(PanelSection section, PanelWidths widths) {
        prefs.edit().putString(KEY_PANEL_WIDTHS + section.name().toLowerCase(java.util.Locale.ROOT), widths.format()).apply();
    }

    /**
     * The side-panel setting that the query names: its section's column shares (kind 0, as
     * {@link #getPanelWidths}) or whether the panel uses its own widths (kind 1, as
     * {@link #getPanelWidthEnabled}).
     */
    public Flow<?> observe(unnamed.PanelSectionQuery query) {
        return query.kind == 1 ? getPanelWidthEnabled(query.section) : getPanelWidths(query.section);
    }

    /**
     * Suspend form (explicit continuation): saves whether a section's side panel uses its own
     * widths, and the widths (kept as they are when null). Returns Unit.
     */
    public Object setPanelSection(PanelSection section, boolean enabled, PanelWidths widths,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        if (widths != null) {
            setPanelWidths(section, widths);
        }
        setPanelWidthEnabled(section, enabled);
        return kotlin.Unit.INSTANCE;
    }

    // ---- network ----

    /** How host names are resolved (system, DNS over HTTPS or UDP DNS to a chosen server). */
    public Flow<DnsSettings> getDnsSettings() {
        return typed(flow("dns_settings", p -> new DnsSettings(
                readEnum(p, KEY_DNS_MODE, DnsSettings.Mode.class, DnsSettings.Mode.SYSTEM),
                p.getString(KEY_DNS_DOH_URL, DEFAULT_DOH_URL),
                p.getString(KEY_DNS_SERVER, ""),
                p.getInt(KEY_DNS_PORT, 53)), KEY_DNS_MODE, KEY_DNS_DOH_URL, KEY_DNS_SERVER, KEY_DNS_PORT));
    }

    public void setDnsSettings(DnsSettings settings) {
        prefs.edit()
                .putString(KEY_DNS_MODE, settings.mode.name())
                .putString(KEY_DNS_DOH_URL, settings.dohUrl)
                .putString(KEY_DNS_SERVER, settings.server)
                .putInt(KEY_DNS_PORT, settings.port)
                .apply();
    }

    // ---- import ----

    /** Whether an imported string value of a validated key may be stored: not null and not blank. */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * Whether imported settings need the migration step of the preferences-store import. Settings
     * kept in SharedPreferences need none.
     */
    public static boolean needsMigration(Object preferences) {
        return false;
    }

    // ---- remote-key shortcuts ----

    static final String KEY_REMOTE_SHORTCUTS = "remote_shortcuts";

    /**
     * The remote-key shortcuts, stored as a JSON array of {keyCode, press, action}. An entry whose
     * press or action name is no longer known is skipped.
     */
    public Flow<List<unnamed.RemoteShortcutBinding>> getRemoteShortcuts() {
        return typed(flow(KEY_REMOTE_SHORTCUTS, p -> parseRemoteShortcuts(p.getString(KEY_REMOTE_SHORTCUTS, null)), KEY_REMOTE_SHORTCUTS));
    }

    public void setRemoteShortcuts(List<unnamed.RemoteShortcutBinding> shortcuts) {
        org.json.JSONArray array = new org.json.JSONArray();
        try {
            for (unnamed.RemoteShortcutBinding binding : shortcuts) {
                array.put(new org.json.JSONObject()
                        .put("keyCode", binding.keyCode)
                        .put("press", binding.press.name())
                        .put("action", binding.action.name()));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString(KEY_REMOTE_SHORTCUTS, array.toString()).apply();
    }

    private static List<unnamed.RemoteShortcutBinding> parseRemoteShortcuts(String json) {
        List<unnamed.RemoteShortcutBinding> result = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return Collections.unmodifiableList(result);
        }
        try {
            org.json.JSONArray array = new org.json.JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                try {
                    result.add(new unnamed.RemoteShortcutBinding(item.getInt("keyCode"),
                            RemoteShortcutPress.valueOf(item.getString("press")),
                            RemoteShortcutAction.valueOf(item.getString("action"))));
                } catch (org.json.JSONException | IllegalArgumentException e) {
                    // An unreadable entry is dropped; the others stay.
                }
            }
        } catch (org.json.JSONException e) {
            // Unreadable text reads as no shortcuts.
        }
        return Collections.unmodifiableList(result);
    }

    // ---- the shell's settings that HomeViewModel and StreamRepository set ----

    static final String KEY_UI_ZOOM = "ui_zoom";
    static final String KEY_FONT_VALUE0 = "font_value0";
    static final String KEY_FONT_MAIN = "font_main_family";
    static final String KEY_FONT_POPUP = "font_popup_family";
    static final String KEY_FONT_VALUE3 = "font_value3";
    static final String KEY_FONT_VALUE4 = "font_value4";
    static final String KEY_ACTIVE_PLAYLIST_ID = "active_playlist_id";
    static final String KEY_GLASS_PRESET = "glass_preset";
    private static final String[] FONT_KEYS = {
            KEY_FONT_VALUE0, KEY_FONT_MAIN, KEY_FONT_POPUP, KEY_FONT_VALUE3, KEY_FONT_VALUE4
    };

    /** The UI zoom in percent (the shell's - / + steps of 10); 100 when unset. */
    public Flow<Integer> getUiZoom() {
        return intFlow(KEY_UI_ZOOM, 100);
    }

    public void setUiZoom(int percent) {
        prefs.edit().putInt(KEY_UI_ZOOM, percent).apply();
    }

    /** The font choice of the shell; null until one is stored. */
    public Flow<tv.own.owntv.core.theme.FontCustomization> getFontCustomization() {
        return typed(flow("font_customization", p -> {
            if (!p.contains(KEY_FONT_VALUE0)) {
                return null;
            }
            return new tv.own.owntv.core.theme.FontCustomization(
                    p.getInt(KEY_FONT_VALUE0, 0),
                    readEnum(p, KEY_FONT_MAIN, AppFontFamily.class, null),
                    readEnum(p, KEY_FONT_POPUP, AppFontFamily.class, null),
                    p.getInt(KEY_FONT_VALUE3, 0),
                    p.getInt(KEY_FONT_VALUE4, 0));
        }, FONT_KEYS));
    }

    public void setFontCustomization(tv.own.owntv.core.theme.FontCustomization font) {
        SharedPreferences.Editor editor = prefs.edit()
                .putInt(KEY_FONT_VALUE0, font.percent)
                .putInt(KEY_FONT_VALUE3, font.value3)
                .putInt(KEY_FONT_VALUE4, font.value4);
        if (font.mainFamily != null) editor.putString(KEY_FONT_MAIN, font.mainFamily.name());
        else editor.remove(KEY_FONT_MAIN);
        if (font.popupFamily != null) editor.putString(KEY_FONT_POPUP, font.popupFamily.name());
        else editor.remove(KEY_FONT_POPUP);
        editor.apply();
    }

    /** The id of the playlist (source) picked in the shell's settings; -1 when none. */
    public Flow<Long> getActivePlaylistId() {
        return longFlow(KEY_ACTIVE_PLAYLIST_ID, -1L);
    }

    public void setActivePlaylistId(long id) {
        prefs.edit().putLong(KEY_ACTIVE_PLAYLIST_ID, id).apply();
    }

    /** The glass effect's preset; null until one is picked. */
    public Flow<tv.own.owntv.core.theme.GlassPreset> getGlassPreset() {
        return enumFlow(KEY_GLASS_PRESET, tv.own.owntv.core.theme.GlassPreset.class, null);
    }

    public void setGlassPreset(tv.own.owntv.core.theme.GlassPreset preset) {
        prefs.edit().putString(KEY_GLASS_PRESET, preset.name()).apply();
    }

    // ---- s31: the setters of the settings page (features/shell/SettingsPage) for keys read above ----

    /** Home's muted hero preview on or off (read by {@link #getHeroPreviewEnabled}). */
    public void setHeroPreviewEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_HERO_PREVIEW_ENABLED, enabled).apply();
    }

    /** Whether the subtitle style overrides apply ({@link #p0}). */
    public void setSubtitleStyleEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_SUBTITLE_STYLE_ENABLED, enabled).apply();
    }

    /** The subtitle view's text colour string, "#RRGGBB" ({@link #r0}). */
    public void setSubtitleColor(String color) {
        prefs.edit().putString(KEY_SUBTITLE_COLOR, color).apply();
    }

    /** The subtitle text scale, 1.0 the player's size ({@link #o0}). */
    public void setSubtitleTextScale(float scale) {
        prefs.edit().putFloat(KEY_SUBTITLE_TEXT_SCALE, scale).apply();
    }

    /** The subtitle font, null for the player's own ({@link #q0}). */
    public void setSubtitleFont(AppFontFamily font) {
        if (font == null) prefs.edit().remove(KEY_SUBTITLE_FONT).apply();
        else prefs.edit().putString(KEY_SUBTITLE_FONT, font.name()).apply();
    }

    /** The subtitle position ({@link #s0}). */
    public void setSubtitlePosition(SubtitleStyle.Position position) {
        prefs.edit().putString(KEY_SUBTITLE_POSITION, position.name()).apply();
    }

    /** The subtitle background opacity, 0..100 ({@link #t0}). */
    public void setSubtitleBackgroundOpacity(int opacity) {
        prefs.edit().putInt(KEY_SUBTITLE_BACKGROUND_OPACITY, opacity).apply();
    }

    /** The guide's order ({@link #getGuideSort}). */
    public void setGuideSort(GuideSort sort) {
        prefs.edit().putString(KEY_GUIDE_SORT, sort.name()).apply();
    }

    /** The stored order of a content menu's entries (their keys), as buildMenuItems' reader (hv2) reads it. */
    public void setMenuOrder(tv.own.owntv.core.model.ContentMenu menu, List<String> keys) {
        prefs.edit().putString(KEY_MENU_ORDER + menu.name().toLowerCase(java.util.Locale.ROOT), String.join(",", keys)).apply();
    }
}
