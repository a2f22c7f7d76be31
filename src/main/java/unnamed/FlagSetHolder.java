/*
 * Picks the ComponentRequest by SDK level: f01.l from API 34, otherwise RequestKey.FALLBACK.
 */
package unnamed;

import android.os.Build;

public final class FlagSetHolder implements ConstantsHolder2 {
   public final ComponentRequest instance;

   public FlagSetHolder() {
      ComponentRequest request = Build.VERSION.SDK_INT >= 34 ? f01.l : RequestKey.FALLBACK;
      instance = request;
      Helpers.toList(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
   }
}
