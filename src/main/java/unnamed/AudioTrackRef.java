package unnamed;

/** Where an audio option of the menu lives in the player's tracks: group and index. */
public final class AudioTrackRef {
    public final int id;
    public final TrackFormatGroup group;
    public final int trackIndex;

    public AudioTrackRef(int id, TrackFormatGroup group, int trackIndex) {
        this.id = id;
        this.group = group;
        this.trackIndex = trackIndex;
    }
}
