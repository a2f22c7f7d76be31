// Stand-in name for androidx.core.content.res.ResourcesCompat (R8-renamed); hands on to androidx.core.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;

public final class j25 {
    private j25() {
    }

    /** ResourcesCompat.getFont(context, id) */
    public static Typeface a(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
