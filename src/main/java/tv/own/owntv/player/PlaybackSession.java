package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/**
 * A playback session; here it holds the audio-focus policies it can take.
 */
public final class PlaybackSession {
   private PlaybackSession() {
   }

   /**
    * Two policies; DUCK comes first, so its ordinal is 0.
    */
   public enum FocusPolicy {
      DUCK,
      PAUSE;

      private static final EnumEntries $ENTRIES = jk2.v(values());

      public static EnumEntries getEntries() {
         return $ENTRIES;
      }
   }
}
