package unnamed;

import android.content.Context;

/** App settings held beside SettingsRepository (Koin singleton, built with the android context). */
public final class Settings {
    public final Context context;

    public Settings(Context context) {
        this.context = context;
    }
}
