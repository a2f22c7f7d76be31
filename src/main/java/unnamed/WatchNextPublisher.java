package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Publishes the app's "Watch Next" entries (x32, e.g. MovieHero) to the Android TV home screen
 * through the TV provider's watch-next table (WatchNextProgramContract): new entries are inserted,
 * changed ones updated, and the app's rows that are no longer wanted removed. Set on the settings
 * ViewModel as its home-rows refresher; {@link #entries} gives the current entries.
 */
public final class WatchNextPublisher implements StreamRepository.HomeRowsRefresher {
    /** Extras of the intent a Watch Next entry opens: the movie and where to resume. */
    public static final String EXTRA_MOVIE_ID = "tv.own.owntv.extra.WATCH_NEXT_MOVIE_ID";
    public static final String EXTRA_POSITION_MS = "tv.own.owntv.extra.WATCH_NEXT_POSITION_MS";
    /** TvContractCompat.PreviewPrograms.TYPE_MOVIE. */
    private static final int TYPE_MOVIE = 0;
    private static final String PROVIDER_ID_PREFIX = "movie:";
    private static final String[] PROJECTION = {
            "_id", "internal_provider_id", "last_engagement_time_utc_millis", "last_playback_position_millis"
    };

    public final Context context;
    public final Function0<? extends List<? extends x32>> entries;

    public WatchNextPublisher(Context context, Function0<? extends List<? extends x32>> entries) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.entries = entries;
    }

    @Override
    public void refresh(boolean force) {
        List<? extends x32> current = entries.invoke();
        publish(current != null ? current : java.util.Collections.<x32>emptyList(), force);
    }

    private static final class Row {
        final long id;
        final long engagement;
        final long position;

        Row(long id, long engagement, long position) {
            this.id = id;
            this.engagement = engagement;
            this.position = position;
        }
    }

    /**
     * Brings the row in line with the entries; unchanged rows are left alone unless forced.
     * Returns how many rows were written or removed, or -1 where there is no TV provider.
     */
    public synchronized int publish(List<? extends x32> wanted, boolean force) {
        ContentResolver resolver = context.getContentResolver();
        Map<String, Row> existing = new HashMap<>();
        try {
            Cursor cursor = resolver.query(WatchNextProgramContract.CONTENT_URI, PROJECTION, null, null, null);
            if (cursor == null) {
                return -1;
            }
            try {
                while (cursor.moveToNext()) {
                    String providerId = cursor.getString(1);
                    if (providerId != null && providerId.startsWith(PROVIDER_ID_PREFIX)) {
                        existing.put(providerId, new Row(cursor.getLong(0), cursor.getLong(2), cursor.getLong(3)));
                    }
                }
            } finally {
                cursor.close();
            }
        } catch (RuntimeException error) {
            // No TV provider (not an Android TV device) or no access to it.
            Log.w("WatchNext", "watch next unavailable", error);
            return -1;
        }
        int changes = 0;
        Set<String> kept = new HashSet<>();
        for (x32 entry : wanted) {
            String providerId = PROVIDER_ID_PREFIX + entry.g();
            if (!kept.add(providerId)) {
                continue;
            }
            Row row = existing.get(providerId);
            if (row != null && !force && row.engagement == entry.a() && row.position == entry.d()) {
                continue;
            }
            WatchNextProgramBuilder builder = build(entry, providerId);
            try {
                if (row != null) {
                    resolver.update(ContentUris.withAppendedId(WatchNextProgramContract.CONTENT_URI, row.id), builder.values, null, null);
                } else {
                    resolver.insert(WatchNextProgramContract.CONTENT_URI, builder.values);
                }
                changes++;
            } catch (RuntimeException error) {
                Log.w("WatchNext", "cannot publish " + providerId, error);
            }
        }
        for (Map.Entry<String, Row> row : existing.entrySet()) {
            if (!kept.contains(row.getKey())) {
                try {
                    resolver.delete(ContentUris.withAppendedId(WatchNextProgramContract.CONTENT_URI, row.getValue().id), null, null);
                    changes++;
                } catch (RuntimeException error) {
                    Log.w("WatchNext", "cannot remove " + row.getKey(), error);
                }
            }
        }
        return changes;
    }

    private WatchNextProgramBuilder build(x32 entry, String providerId) {
        WatchNextProgramBuilder builder = new WatchNextProgramBuilder();
        builder.setType(TYPE_MOVIE);
        builder.setWatchNextType(entry.c() != null ? entry.c().ordinal() : 0);
        builder.setLastEngagementTimeUtcMillis(entry.a());
        builder.setTitle(entry.f());
        builder.setShortDescription(entry.b());
        builder.setLastPlaybackPositionMillis((int) Math.min(Integer.MAX_VALUE, Math.max(0L, entry.d())));
        builder.setInternalProviderId(providerId);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        intent.putExtra(EXTRA_MOVIE_ID, entry.g());
        intent.putExtra(EXTRA_POSITION_MS, entry.e());
        builder.setIntentUri(intent);
        return builder;
    }
}
