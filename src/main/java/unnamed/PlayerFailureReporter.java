package unnamed;

import android.content.Context;
import android.util.Log;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import tv.own.owntv.player.PlayerFailureReason;

/**
 * Writes playback failures to the playback error log (a file in the app's files directory that
 * the diagnostics screen shows, and that its clear action deletes): a JSON array of one object per
 * failure, written on a single background thread; the log keeps its last 200 entries.
 */
public final class PlayerFailureReporter {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final String FILE_NAME = "playback_errors.json";
    private static final int MAX_LINES = 200;

    private PlayerFailureReporter() {
    }

    public static void report(Context context, String engine, boolean live, PlayerFailureReason reason, String detail) {
        Log.w("OwnTV-PlaybackError", engine + (live ? " live " : " vod ") + reason + ": " + detail);
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String line;
        try {
            line = new org.json.JSONObject().put("time", System.currentTimeMillis()).put("engine", engine)
                    .put("live", live).put("reason", reason.name()).put("detail", UrlLogging.redact(detail)).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        executor.execute(() -> append(new File(app.getFilesDir(), FILE_NAME), line));
    }

    private static void append(File file, String line) {
        try {
            org.json.JSONArray entries = new org.json.JSONArray();
            if (file.exists()) {
                try {
                    entries = new org.json.JSONArray(new String(java.nio.file.Files.readAllBytes(file.toPath()),
                            java.nio.charset.StandardCharsets.UTF_8));
                } catch (org.json.JSONException unreadable) {
                    // an unreadable log starts over
                }
            }
            entries.put(new org.json.JSONObject(line));
            while (entries.length() > MAX_LINES) {
                entries.remove(0);
            }
            try (Writer w = new FileWriter(file, false)) {
                w.write(entries.toString());
            }
        } catch (IOException | org.json.JSONException e) {
            Log.w("OwnTV-PlaybackError", "could not write the playback error log", e);
        }
    }
}
