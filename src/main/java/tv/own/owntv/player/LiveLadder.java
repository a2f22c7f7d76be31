package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/**
 * The live failover ladder: the engine/format rungs that StreamLadderPlanner orders and walks.
 */
public final class LiveLadder {
   private LiveLadder() {
   }

   /**
    * One rung of the live failover ladder ([LiveLadder]): which engine it runs on
    * ([onMpv]) and whether it plays the HLS form of the stream ([isHls]).
    */
   public enum Rung {
      EXO_HLS(false, true),
      EXO_TS(false, false),
      MPV_HLS(true, true),
      MPV_TS(true, false),
      /**
       * Same flags as EXO_HLS, ExoPlayer playing HLS; only its name and its ordinal tell the two
       * apart.
       */
      EXO_COMPATIBILITY(false, true);

      private final boolean onMpv;
      private final boolean isHls;

      private static final EnumEntries $ENTRIES = jk2.v(values());

      /**
       * Both flags are fixed per constant when the enum loads and never change afterwards.
       */
      Rung(boolean onMpv, boolean isHls) {
         this.onMpv = onMpv;
         this.isHls = isHls;
      }

      public final boolean getOnMpv() {
         return this.onMpv;
      }

      public final boolean isHls() {
         return this.isHls;
      }

      public static EnumEntries getEntries() {
         return $ENTRIES;
      }
   }
}
