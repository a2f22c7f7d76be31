package unnamed;

/**
 * The player's cache sizes for the device's memory tier (ComposeUiHelper.memoryTierConfigInfo):
 * two byte sizes in mpv's size notation ("128MiB"), two durations in seconds, and whether the
 * device counts as low on memory (low-RAM or under 3 GiB).
 */
public final class EmptyResults {
    public final String maxBytes;
    public final String maxBackBytes;
    public final String cacheSeconds;
    public final String readaheadSeconds;
    public final boolean lowMemory;

    public EmptyResults(String maxBytes, String maxBackBytes, String cacheSeconds, String readaheadSeconds,
            boolean lowMemory) {
        this.maxBytes = maxBytes;
        this.maxBackBytes = maxBackBytes;
        this.cacheSeconds = cacheSeconds;
        this.readaheadSeconds = readaheadSeconds;
        this.lowMemory = lowMemory;
    }
}
