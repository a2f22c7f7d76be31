/*
 * Builds ten lookup tables, once, when the class is first initialized. Each table turns an enum
 * constant into a small case number. Each table is an int array indexed by the constant's
 * ordinal(). It holds 1, 2, 3… in the order the constants are listed below, and 0 for any constant
 * not listed. The ordinals are read from the enum classes at runtime, not fixed in advance, so a
 * case number stays tied to the constant's name even if the enum's declaration order changes. A
 * single static block fills the tables one after another, and each table is assigned to its field
 * only after all its entries are written. Initializing this class also initializes every enum it
 * reads.
 */
package tv.own.owntv.features.shell.components;

import tv.own.owntv.core.player.SurroundMode;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.core.settings.StartupMode;
import tv.own.owntv.core.theme.AppFontFamily;
import tv.own.owntv.core.theme.GlassPreset;
import tv.own.owntv.core.theme.GlassSurface;
import tv.own.owntv.core.theme.ThemeMode;

/**
 * Ordinal-to-case tables for the switches over enums used by the shell components.
 * An entry missing at runtime leaves its slot at 0.
 */
public abstract class ShellSwitchMaps {
   /**
    * Length equals SurroundMode.values().length; AUTO maps to 1, STEREO to 2 and SURROUND to 3.
    * For example, if STEREO sat at ordinal 0, slot 0 would hold 2.
    */
   public static final int[] $SwitchMap$tv$own$owntv$core$player$SurroundMode;
   /**
    * Holds 21 case numbers, from LANGUAGE = 1 through ROOT = 21; a SettingsTab constant not named
    * in the static block reads as 0.
    */
   public static final int[] $SwitchMap$tv$own$owntv$features$shell$components$SettingsTab;
   public static final int[] $SwitchMap$tv$own$owntv$core$settings$SettingsRepository$CatchupTimezone;
   public static final int[] $SwitchMap$tv$own$owntv$core$theme$ThemeMode;
   public static final int[] $SwitchMap$tv$own$owntv$core$settings$StartupMode;
   public static final int[] $SwitchMap$tv$own$owntv$core$theme$AppFontFamily;
   public static final int[] $SwitchMap$tv$own$owntv$core$theme$GlassPreset;
   public static final int[] $SwitchMap$tv$own$owntv$core$theme$GlassSurface;
   public static final int[] $SwitchMap$tv$own$owntv$core$settings$SettingsRepository$CatchupPlayer;
   public static final int[] $SwitchMap$tv$own$owntv$features$shell$components$TileTone;

   static {
      // Sizing by values().length makes every ordinal of the loaded enum a valid index, including
      // constants this block never names, whose slots keep the default 0.
      int[] is = new int[SurroundMode.values().length];
      // Each store sits in its own try. A constant absent from the loaded enum raises
      // NoSuchFieldError when referenced, so only that one entry is skipped and the remaining
      // entries and tables are still built.
      try {
         is[SurroundMode.AUTO.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[SurroundMode.STEREO.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is[SurroundMode.SURROUND.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$tv$own$owntv$core$player$SurroundMode = is;
      // SettingsTab and TileTone are referenced unqualified because they live in this same
      // package; the other eight enums come through the imports.
      int[] is1 = new int[SettingsTab.values().length];
      try {
         is1[SettingsTab.LANGUAGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.SOURCES.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.EPG.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.PROFILES.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.BACKUP.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.LOCAL_SYNC.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.VIDEO.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.CUSTOMIZE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.HOME.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.NETWORK.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.DNS.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.METADATA.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.OPEN_SUBTITLES.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.WEATHER.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.NAV_MENU.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.CH_NAV.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.CONTENT_MENUS.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.PANEL_WIDTH.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.GUIDE_WIDTH.ordinal()] = 19;
      } catch (NoSuchFieldError e) {}
      try {
         is1[SettingsTab.GLASS_EFFECT.ordinal()] = 20;
      } catch (NoSuchFieldError e) {}
      try {
         // ROOT is listed last and gets 21, the highest case number in any of the ten tables; its
         // place here says nothing about its ordinal.
         is1[SettingsTab.ROOT.ordinal()] = 21;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$tv$own$owntv$features$shell$components$SettingsTab = is1;
      // CatchupTimezone and, further down, CatchupPlayer are nested in SettingsRepository and
      // reached through that import; this table has two cases, DEVICE = 1 and MANUAL = 2.
      int[] is2 = new int[SettingsRepository.CatchupTimezone.values().length];
      try {
         is2[SettingsRepository.CatchupTimezone.DEVICE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is2[SettingsRepository.CatchupTimezone.MANUAL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$tv$own$owntv$core$settings$SettingsRepository$CatchupTimezone = is2;
      // ThemeMode cases are DARK = 1, LIGHT = 2 and SYSTEM = 3.
      int[] is3 = new int[ThemeMode.values().length];
      try {
         is3[ThemeMode.DARK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is3[ThemeMode.LIGHT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is3[ThemeMode.SYSTEM.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$tv$own$owntv$core$theme$ThemeMode = is3;
      // StartupMode has four cases, with SPECIFIC_CHANNEL = 4 as the last.
      int[] is4 = new int[StartupMode.values().length];
      try {
         is4[StartupMode.HOME.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is4[StartupMode.LAST_CHANNEL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is4[StartupMode.FAVORITES.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is4[StartupMode.SPECIFIC_CHANNEL.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$tv$own$owntv$core$settings$StartupMode = is4;
      // Six font cases, from LORA = 1 through POPPINS = 6.
      int[] is5 = new int[AppFontFamily.values().length];
      try {
         is5[AppFontFamily.LORA.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is5[AppFontFamily.SYSTEM_SANS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is5[AppFontFamily.MONOSPACE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is5[AppFontFamily.PLAYFAIR_DISPLAY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is5[AppFontFamily.DANCING_SCRIPT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is5[AppFontFamily.POPPINS.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$tv$own$owntv$core$theme$AppFontFamily = is5;
      // Seven GlassPreset cases; CUSTOM, entered last, gets 7.
      int[] is6 = new int[GlassPreset.values().length];
      try {
         is6[GlassPreset.ULTRA_CLEAR.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is6[GlassPreset.CLEAR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is6[GlassPreset.BALANCED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is6[GlassPreset.TINTED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is6[GlassPreset.OPAQUE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is6[GlassPreset.AURORA.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         is6[GlassPreset.CUSTOM.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$tv$own$owntv$core$theme$GlassPreset = is6;
      // GlassSurface has the most cases after SettingsTab: nine, from PANELS = 1 to TOASTS = 9.
      int[] is7 = new int[GlassSurface.values().length];
      try {
         is7[GlassSurface.PANELS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is7[GlassSurface.SIDEBAR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is7[GlassSurface.PREVIEW.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is7[GlassSurface.DIALOGS.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is7[GlassSurface.TOPBAR.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is7[GlassSurface.CARDS.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         is7[GlassSurface.MINI_PLAYER.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         is7[GlassSurface.PLAYER_CONTROLS.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         is7[GlassSurface.TOASTS.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$tv$own$owntv$core$theme$GlassSurface = is7;
      // CatchupPlayer cases are ASK = 1, INTERNAL = 2 and EXTERNAL = 3.
      int[] is8 = new int[SettingsRepository.CatchupPlayer.values().length];
      try {
         is8[SettingsRepository.CatchupPlayer.ASK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is8[SettingsRepository.CatchupPlayer.INTERNAL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is8[SettingsRepository.CatchupPlayer.EXTERNAL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$tv$own$owntv$core$settings$SettingsRepository$CatchupPlayer = is8;
      // TileTone is the last table built; it maps PRIMARY, SECONDARY and TERTIARY to 1, 2 and 3.
      int[] is9 = new int[TileTone.values().length];
      try {
         is9[TileTone.PRIMARY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is9[TileTone.SECONDARY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is9[TileTone.TERTIARY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // After this assignment all ten final fields are set and class initialization ends, so any
      // later read of a table sees it complete.
      $SwitchMap$tv$own$owntv$features$shell$components$TileTone = is9;
   }
}
