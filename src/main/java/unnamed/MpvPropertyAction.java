/*
 * Performs one of two actions that use the stored speed. Kind 0 sets mpv's "speed" property on the
 * given MPVLib and returns Unit. Any other kind tests a SpeedOption against that speed.
 */
package unnamed;

import kotlin.Unit;

import dev.jdtech.mpv.MPVLib;

public final class MpvPropertyAction implements CoroutineResumer {
   public final int kind;
   public final double speed;

   public MpvPropertyAction(int kind, double speed) {
      this.kind = kind;
      this.speed = speed;
   }

   @Override
   public final Object apply(Object value) {
      switch (this.kind) {
         case 0:
            MPVLib lib = (MPVLib)value;
            lib.setPropertyDouble("speed", this.speed);
            return Unit.INSTANCE;
         default:
            SpeedOption option = (SpeedOption)value;
            // The 0.01 tolerance lets nearby options match: with speed 1.5, an option of 1.495
            // matches, 1.48 does not, and any higher option matches.
            return option.speed >= this.speed - 0.01;
      }
   }
}
