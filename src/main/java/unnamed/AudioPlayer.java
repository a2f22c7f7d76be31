package unnamed;

/**
 * A player the shell can start in audio-only mode (AudioModeAction): the live player
 * (LivePreviewEngine) or the movie/series player (PlayerController).
 */
public interface AudioPlayer {
    void play();
}
