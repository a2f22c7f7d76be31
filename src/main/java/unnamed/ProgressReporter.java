package unnamed;

/**
 * The progress callback of a download run: called with a {@link DownloadProgress} each time the
 * download reports (through {@code report}, another name of {@code invoke}).
 */
public interface ProgressReporter extends CoroutineResumer {
}
