// Stand-in name for androidx.core's AppOpsManagerCompat helper getOpPackageName (R8-renamed);
// hands on to the framework's Context.getOpPackageName (API 29+), as the core library does.
package unnamed;

import android.content.Context;

public final class og {
    private og() {
    }

    /** Context.getOpPackageName() */
    public static String c(Context context) {
        return context.getOpPackageName();
    }
}
