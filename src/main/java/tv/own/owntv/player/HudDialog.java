package tv.own.owntv.player;

import unnamed.jk2;
import unnamed.ob1;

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

   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
