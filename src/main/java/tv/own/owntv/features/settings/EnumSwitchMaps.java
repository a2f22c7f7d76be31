/*
 * Builds eight int tables, once when the class initializes, that turn an enum constant's ordinal
 * into a small fixed case number. A switch can index a table with value.ordinal() and branch on
 * the number stored there. Each table is sized from values().length of its enum and filled in a
 * listed order starting at 1, so a slot that is never assigned keeps the default 0. Every store
 * sits in its own try block that swallows NoSuchFieldError, so a constant missing from the enum at
 * run time leaves just its own slot at 0 while the remaining stores still run.
 */
package tv.own.owntv.features.settings;

import tv.own.owntv.core.player.EnginePreference;
import tv.own.owntv.core.player.SurroundMode;
import tv.own.owntv.core.settings.LiveLatency;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.core.settings.SubtitleStyle;
import tv.own.owntv.core.theme.AppFontFamily;

/** Ordinal lookup tables for the switches over the settings enums. */
public abstract class EnumSwitchMaps {
    /**
     * Holds 1 to 3 for the three ResumeMode constants stored below, and 0 in any slot left
     * unassigned.
     */
    public static final int[] $SwitchMap$tv$own$owntv$core$settings$SettingsRepository$ResumeMode;
    /**
     * Holds 1 to 4 for LOW, BALANCED, STABLE and CUSTOM, and 0 elsewhere.
     */
    public static final int[] $SwitchMap$tv$own$owntv$core$settings$LiveLatency;
    /**
     * Holds 1 to 3 for AUTO, STEREO and SURROUND, and 0 elsewhere.
     */
    public static final int[] $SwitchMap$tv$own$owntv$core$player$SurroundMode;
    /**
     * Holds 1 to 31 in the listing order of the static block, so the number a Dialog constant gets
     * can differ from its ordinal.
     */
    public static final int[] $SwitchMap$tv$own$owntv$features$settings$Dialog;
    /**
     * Holds 1 to 4 for EXO_FIRST, MPV_FIRST, EXO_ONLY and MPV_ONLY, and 0 elsewhere.
     */
    public static final int[] $SwitchMap$tv$own$owntv$core$player$EnginePreference;
    /**
     * Holds 1 to 7: DEFAULT first, then the three top positions and the three bottom positions,
     * each from left to right.
     */
    public static final int[] $SwitchMap$tv$own$owntv$core$settings$SubtitleStyle$Position;
    /**
     * Holds 1 to 6 for the SubDialog constants, ending with NONE at 6.
     */
    public static final int[] $SwitchMap$tv$own$owntv$features$settings$SubDialog;
    /**
     * Holds 1 to 6 for the six font families stored below, and 0 elsewhere.
     */
    public static final int[] $SwitchMap$tv$own$owntv$core$theme$AppFontFamily;

    static {
        // Sizing by values().length rather than a fixed count gives one slot per constant present
        // at run time, so indexing by ordinal() stays inside the array even if the enum gains
        // constants.
        int[] resumeModes = new int[SettingsRepository.ResumeMode.values().length];
        try {
            // If AUTO is absent at run time, naming it throws NoSuchFieldError. The empty catch
            // keeps that slot at 0 and lets ASK and NEVER still be stored, and a 0 read back
            // matches none of the numbers 1 to 3.
            resumeModes[SettingsRepository.ResumeMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            resumeModes[SettingsRepository.ResumeMode.ASK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            resumeModes[SettingsRepository.ResumeMode.NEVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The final field is assigned only after its table is filled; each later table follows the
        // same build, catch and assign pattern.
        $SwitchMap$tv$own$owntv$core$settings$SettingsRepository$ResumeMode = resumeModes;
        int[] latencies = new int[LiveLatency.values().length];
        try {
            latencies[LiveLatency.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            latencies[LiveLatency.BALANCED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            latencies[LiveLatency.STABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // Worked example: were CUSTOM at ordinal 3, this sets latencies[3] = 4, and a later
            // lookup latencies[CUSTOM.ordinal()] returns 4.
            latencies[LiveLatency.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$core$settings$LiveLatency = latencies;
        int[] surroundModes = new int[SurroundMode.values().length];
        try {
            surroundModes[SurroundMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            surroundModes[SurroundMode.STEREO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            surroundModes[SurroundMode.SURROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$core$player$SurroundMode = surroundModes;
        // This table covers 31 constants with one try block each, so one missing constant costs
        // only its own entry.
        int[] dialogs = new int[Dialog.values().length];
        try {
            dialogs[Dialog.LIVE_ENGINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.VOD_ENGINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.ZOOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.RESUME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.SUB_STYLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.SUB_LANG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.AUDIO_LANG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.AUDIO_SYNC.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_LATENCY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_CUSTOM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_PREROLL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_TUNE_TIMEOUT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_PREROLL_SOURCES.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_ENGINE_SOURCES.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_ENGINE_SOURCE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_LATENCY_SOURCES.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_LATENCY_SOURCE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_LATENCY_CUSTOM_SOURCE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_PREROLL_SOURCE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.MINI_PLAYER.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.EXTERNAL_PLAYER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.RESET_PINS.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.VOLUME.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.SEEK_STEP.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_REWIND_STEP.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.RESET_SAVED_ZOOM.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.RESET_SAVED_VOLUME.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.RESET_SAVED_AUDIO_DELAY.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.AFR_WARNING.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            dialogs[Dialog.LIVE_PREVIEW_PANEL.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            // NONE is stored last and gets the top number, 31, wherever it sits in the enum.
            dialogs[Dialog.NONE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$features$settings$Dialog = dialogs;
        int[] enginePreferences = new int[EnginePreference.values().length];
        try {
            enginePreferences[EnginePreference.EXO_FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            enginePreferences[EnginePreference.MPV_FIRST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            enginePreferences[EnginePreference.EXO_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            enginePreferences[EnginePreference.MPV_ONLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$core$player$EnginePreference = enginePreferences;
        int[] positions = new int[SubtitleStyle.Position.values().length];
        try {
            positions[SubtitleStyle.Position.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            positions[SubtitleStyle.Position.TOP_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            positions[SubtitleStyle.Position.TOP_CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            positions[SubtitleStyle.Position.TOP_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            positions[SubtitleStyle.Position.BOTTOM_LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            positions[SubtitleStyle.Position.BOTTOM_CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            positions[SubtitleStyle.Position.BOTTOM_RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$core$settings$SubtitleStyle$Position = positions;
        int[] subDialogs = new int[SubDialog.values().length];
        try {
            subDialogs[SubDialog.SIZE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subDialogs[SubDialog.FONT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subDialogs[SubDialog.COLOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subDialogs[SubDialog.POSITION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            subDialogs[SubDialog.TRANSPARENCY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // SubDialog.NONE also takes the top number of its table, 6, as Dialog.NONE does with
            // 31.
            subDialogs[SubDialog.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$features$settings$SubDialog = subDialogs;
        int[] fontFamilies = new int[AppFontFamily.values().length];
        try {
            fontFamilies[AppFontFamily.LORA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fontFamilies[AppFontFamily.SYSTEM_SANS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fontFamilies[AppFontFamily.MONOSPACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fontFamilies[AppFontFamily.PLAYFAIR_DISPLAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            fontFamilies[AppFontFamily.DANCING_SCRIPT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            fontFamilies[AppFontFamily.POPPINS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // This is the last of the eight field assignments, so the static block ends with every
        // public table set.
        $SwitchMap$tv$own$owntv$core$theme$AppFontFamily = fontFamilies;
    }
}
