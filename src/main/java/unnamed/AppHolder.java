package unnamed;

import android.content.Context;

/**
 * Holds the application Context for a view model (the settings screen looks up scheduled sync
 * work through it).
 */
public final class AppHolder {
    public final Context context;

    public AppHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
