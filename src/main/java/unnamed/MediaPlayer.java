package unnamed;

/**
 * The full-screen player as its overlay and remote keys drive it (PlayerOverlay2,
 * PlayerActionCallback): play/pause, hide the overlay, previous/next item, volume and audio sync
 * steps, zoom and the info panel. PlayerController implements it.
 */
public interface MediaPlayer {
    void togglePlayback();

    void dismissOverlay();

    void previous();

    void next();

    /** Moves the volume by delta percent. */
    void adjustVolume(int delta);

    /** Moves the audio sync offset by delta ms. */
    void adjustSyncOffset(int delta);

    void resetSyncOffset();

    /** Steps to the next zoom mode. */
    void toggleZoom();

    void showInfo();

    /** Seeks to the position in ms (the overlay's seek bar, through SeekHandler). */
    void seekTo(long positionMs);
}
