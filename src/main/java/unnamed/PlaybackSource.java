package unnamed;

public class PlaybackSource {
}
