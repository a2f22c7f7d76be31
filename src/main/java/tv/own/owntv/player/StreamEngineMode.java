package tv.own.owntv.player;

import unnamed.jk2;
import unnamed.ob1;

/**
 * Built in declaration order; NORMAL has ordinal 0.
 */
public enum StreamEngineMode {
   NORMAL,
   PREFERRED,
   FALLBACK,
   IMAGE_SUBTITLE_HANDOFF;

   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
