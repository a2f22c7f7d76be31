package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/**
 * The app's player; here it holds the kinds of HTTP refusal that a stream can meet.
 */
public final class OwnTVPlayer {
   private OwnTVPlayer() {
   }

   /**
    * Kind of HTTP refusal seen for a stream: none, a hard refusal, or a busy one.
    */
   public enum HttpRefusal {
      /**
       * NONE is declared first, so its ordinal is 0.
       */
      NONE,
      HARD,
      BUSY;

      private static final EnumEntries $ENTRIES = jk2.v(values());

      public static EnumEntries getEntries() {
         return $ENTRIES;
      }
   }
}
