package unnamed;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Access to the TV provider for the app's Android TV home rows: {@link #provider} is the content
 * resolver through which channels and programs are written and removed.
 */
public final class HomePublisher {
    public final ContentResolver provider;

    public HomePublisher(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.provider = app.getContentResolver();
    }
}
