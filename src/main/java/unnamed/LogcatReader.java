package unnamed;

import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The device log's reader that feeds a {@link LogTail}: TaskRunnable's case 27, whose file stays out of the build (its
 * other cases are player and WebRTC internals), as its own runnable. It follows logcat from its newest line, kept to the
 * codec and audio tags' errors (AudioTrack's warnings too), and hands each line to the tail.
 */
public final class LogcatReader implements Runnable {
    private final LogTail tail;

    public LogcatReader(LogTail tail) {
        this.tail = tail;
    }

    @Override
    public void run() {
        // Up to five attempts, each followed by a five-second pause; a session that ran a minute or more counts as the
        // first attempt again.
        int attempt = 0;
        while (attempt < 5) {
            long started = SystemClock.elapsedRealtime();
            try {
                Process process = new ProcessBuilder(Arrays.asList("logcat", "-v", "tag", "-T", "1", "MediaCodec:E", "ACodec:E",
                        "OMXClient:E", "CCodec:E", "Codec2Client:E", "C2PlatformStore:E", "MediaCodecRenderer:E",
                        "MediaCodecVideoRenderer:E", "MediaCodecAudioRenderer:E", "AudioTrack:W", "AudioSink:E",
                        "AudioFlinger:E", "*:S")).redirectErrorStream(true).start();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        this.tail.record(line);
                    }
                }
            } catch (Throwable ignored) {
                // failures are ignored; the loop retries
            }
            attempt = SystemClock.elapsedRealtime() - started >= 60000L ? 1 : attempt + 1;
            SystemClock.sleep(5000L);
        }
    }
}
