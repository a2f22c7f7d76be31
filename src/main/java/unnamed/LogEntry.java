package unnamed;

/** One line of the app's log kept by {@link LogTail}: when it came (elapsed realtime), its tag and message. */
public record LogEntry(long timestamp, String tag, String message) {
}
