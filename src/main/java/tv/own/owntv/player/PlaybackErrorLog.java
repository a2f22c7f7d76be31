package tv.own.owntv.player;

import unnamed.KindCompanion;
import unnamed.jk2;
import kotlin.enums.EnumEntries;

/**
 * The playback error log (diagnostics); here it holds the kinds of entry it keeps.
 */
public final class PlaybackErrorLog {
   private PlaybackErrorLog() {
   }

   public enum Kind {
      ERROR,
      EVENT,
      REPORT;

      private static final EnumEntries $ENTRIES = jk2.v(values());

      /**
       * A separate static object, created when this enum class initializes.
       */
      public static final KindCompanion Companion = new KindCompanion();

      public static EnumEntries getEntries() {
         return $ENTRIES;
      }
   }
}
