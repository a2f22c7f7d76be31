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
 * the diagnostics screen shows): one tab-separated line per failure, on a single background
 * thread; the log keeps its last 200 lines.
 */
public final class PlayerFailureReporter {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final String FILE_NAME = "playback-errors.log";
    private static final int MAX_LINES = 200;

    private PlayerFailureReporter() {
    }

    public static void report(Context context, String engine, boolean live, PlayerFailureReason reason, String detail) {
        Log.w("OwnTV-PlaybackError", engine + (live ? " live " : " vod ") + reason + ": " + detail);
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String line = System.currentTimeMillis() + "\t" + engine + "\t" + (live ? "live" : "vod") + "\t" + reason.name()
                + "\t" + UrlLogging.redact(detail).replace('\n', ' ').replace('\t', ' ');
        executor.execute(() -> append(new File(app.getFilesDir(), FILE_NAME), line));
    }

    private static void append(File file, String line) {
        try {
            java.util.List<String> lines = new java.util.ArrayList<>();
            if (file.exists()) {
                lines.addAll(java.nio.file.Files.readAllLines(file.toPath()));
            }
            lines.add(line);
            int from = Math.max(0, lines.size() - MAX_LINES);
            try (Writer w = new FileWriter(file, false)) {
                for (String l : lines.subList(from, lines.size())) {
                    w.write(l);
                    w.write('\n');
                }
            }
        } catch (IOException e) {
            Log.w("OwnTV-PlaybackError", "could not write the playback error log", e);
        }
    }
}
