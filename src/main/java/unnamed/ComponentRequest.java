package unnamed;

import android.content.Context;

/** Reads the display density of a context (f01 reads it from the current window metrics). */
public interface ComponentRequest {
    float d(Context context);
}
