package unnamed;

import android.content.Context;

/** The guide (EPG) data of the sources (Koin singleton, built with the android context). */
public final class GuideSource {
    public final Context context;

    public GuideSource(Context context) {
        this.context = context;
    }
}
