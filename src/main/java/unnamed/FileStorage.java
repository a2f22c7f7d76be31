package unnamed;

import android.content.Context;

/** The app's files on the device (Koin singleton, built with the android context). */
public final class FileStorage {
    public final Context context;

    public FileStorage(Context context) {
        this.context = context;
    }
}
