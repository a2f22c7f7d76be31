package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Reads the app's channels from the TV provider on the IO dispatcher (the provider lists only the
 * calling app's own channels). No TV provider (not an Android TV device) reads as no channels.
 */
public final class HomeChannelSourceImpl implements HomeChannelSource {
    private static final String[] PROJECTION = {
            TvContract.Channels._ID, TvContract.Channels.COLUMN_DISPLAY_NAME, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID
    };

    private final ContentResolver resolver;

    public HomeChannelSourceImpl(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.resolver = app.getContentResolver();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object all(Object continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, inner) -> query(), (Continuation<? super List<HomeChannel>>) continuation);
    }

    /** The channels, read on the calling thread. */
    public List<HomeChannel> query() {
        List<HomeChannel> channels = new ArrayList<>();
        try {
            Cursor cursor = resolver.query(TvContract.Channels.CONTENT_URI, PROJECTION, null, null, null);
            if (cursor == null) {
                return Collections.emptyList();
            }
            try {
                while (cursor.moveToNext()) {
                    channels.add(new HomeChannel(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
                }
            } finally {
                cursor.close();
            }
        } catch (RuntimeException error) {
            Log.w("OwnTVHome", "home channels unavailable", error);
            return Collections.emptyList();
        }
        return channels;
    }
}
