package unnamed;

import android.content.Context;

/**
 * Queues the guide (EPG) sync of a source as background work (Koin singleton, built with the
 * android context).
 */
public final class EpgSyncer {
    public final Context context;

    public EpgSyncer(Context context) {
        this.context = context;
    }
}
