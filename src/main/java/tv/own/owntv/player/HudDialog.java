package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/**
 * Player HUD popovers (Audio/Subtitle/Speed/Zoom/Volume/SubTiming/Jump-back). A single value
 * tells which one is open, [NONE] when none is.
 */
public enum HudDialog {
   /**
    * NONE is declared first, so ordinal 0 stands for no open popover.
    */
   NONE,
   AUDIO,
   SUBS,
   SPEED,
   ZOOM,
   VOLUME,
   SUB_TIMING,
   JUMP_BACK;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
