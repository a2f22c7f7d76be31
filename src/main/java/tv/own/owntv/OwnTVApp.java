package tv.own.owntv;

import android.app.Application;

/** The application: the process-wide start of the program. */
public class OwnTVApp extends Application {
    public static int startCount;

    @Override
    public void onCreate() {
        super.onCreate();
        startCount++;
    }
}
