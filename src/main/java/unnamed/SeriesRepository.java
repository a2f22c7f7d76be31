package unnamed;

import android.content.Context;

/**
 * A singleton of the app module (ValueMapper case 11), built by DependencyFactory(15) from the
 * application context. HomeViewModel2.kt holds it; ProgramSyncCoroutine2.kt reads a client of it
 * whose class is not written yet, so that member is left out.
 */
public final class SeriesRepository {
    public final Context context;

    public SeriesRepository(Context context) {
        this.context = context;
    }
}
