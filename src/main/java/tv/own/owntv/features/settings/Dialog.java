/*
 * Dialogs of the settings screen, with NONE meaning no dialog; DialogResetAction writes NONE or a
 * source-list constant such as LIVE_ENGINE_SOURCES into its state.
 */
package tv.own.owntv.features.settings;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

enum Dialog {
    NONE, LIVE_ENGINE, LIVE_ENGINE_SOURCES, LIVE_ENGINE_SOURCE, LIVE_LATENCY_SOURCES, LIVE_LATENCY_SOURCE,
    LIVE_LATENCY_CUSTOM_SOURCE, VOD_ENGINE, ZOOM, VOLUME, RESET_SAVED_ZOOM, RESET_SAVED_VOLUME,
    RESET_SAVED_AUDIO_DELAY, SEEK_STEP, LIVE_REWIND_STEP, SUB_STYLE, SUB_LANG, AUDIO_LANG,
    AUDIO_SYNC, RESUME, LIVE_LATENCY, LIVE_CUSTOM, LIVE_PREROLL, LIVE_TUNE_TIMEOUT,
    LIVE_PREROLL_SOURCES, LIVE_PREROLL_SOURCE, EXTERNAL_PLAYER, RESET_PINS, AFR_WARNING,
    LIVE_PREVIEW_PANEL, MINI_PLAYER;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
