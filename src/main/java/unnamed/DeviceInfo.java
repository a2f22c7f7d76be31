package unnamed;

import android.content.Context;

/** Facts about the device the app runs on (Koin singleton, built with the android context). */
public final class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }
}
