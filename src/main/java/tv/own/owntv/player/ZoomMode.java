/*
 * Six modes from FIT to FORCE_4_3, in the order that values() and getEntries return them.
 */
package tv.own.owntv.player;

import show.madar.owntv.R;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/** Picture zoom/aspect modes, each with the string resource of its label. */
public enum ZoomMode {
   FIT(R.string.player_zoom_fit_screen),
   FILL(R.string.player_zoom_fill_crop),
   STRETCH(R.string.player_zoom_stretch),
   ORIGINAL(R.string.player_zoom_original),
   FORCE_16_9(R.string.player_zoom_force_16_9),
   FORCE_4_3(R.string.player_zoom_force_4_3);

   /**
    * It is fixed at construction; getLabelRes returns this id, which must be resolved through
    * Android resources before display.
    */
   private final int labelRes;

   /**
    * It is built after all six constants exist, so the list holds each of them.
    */
   private static final EnumEntries $ENTRIES = jk2.v(values());

   ZoomMode(int labelRes) {
      this.labelRes = labelRes;
   }

   public final int getLabelRes() {
      return this.labelRes;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
