package unnamed;

import androidx.media3.common.TrackGroup;

/**
 * Where a subtitle track of the menu lives in the player's tracks: its menu id, its track group
 * and its index in that group (the twin of AudioTrackSelection).
 */
public final class SubtitleTrackSelection {
    public final int id;
    public final TrackGroup group;
    public final int trackIndex;

    public SubtitleTrackSelection(int id, TrackGroup group, int trackIndex) {
        this.id = id;
        this.group = group;
        this.trackIndex = trackIndex;
    }

    public int getId() {
        return id;
    }

    public TrackGroup getGroup() {
        return group;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubtitleTrackSelection)) {
            return false;
        }
        SubtitleTrackSelection other = (SubtitleTrackSelection) o;
        return id == other.id && group.equals(other.group) && trackIndex == other.trackIndex;
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(id) * 31 + group.hashCode()) * 31 + Integer.hashCode(trackIndex);
    }

    @Override
    public String toString() {
        return "SubtitleTrackSelection(id=" + id + ", group=" + group + ", trackIndex=" + trackIndex + ")";
    }
}
