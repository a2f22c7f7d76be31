package unnamed;

import android.content.Context;

/** Per-profile flows of media state (Koin singleton, built with the android context). */
public final class MediaFlowProvider {
    public final Context context;

    public MediaFlowProvider(Context context) {
        this.context = context;
    }
}
