/*
 * Immutable value tying an integer id to a media3 TrackGroup and a track index inside that group.
 * It has value-based equality, hashing and a readable string form.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

public final class AudioTrackSelection {
    public final int id;
    public final TrackGroup group;
    public final int trackIndex;

    public AudioTrackSelection(int i, TrackGroup tracks, int i2) {
        this.id = i;
        this.group = tracks;
        this.trackIndex = i2;
    }

    public final TrackGroup getGroup() {
        return this.group;
    }

    public final int getId() {
        return this.id;
    }

    public final int getTrackIndex() {
        return this.trackIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Equal only when the other object is an AudioTrackSelection with the same id, an
            // equal group (compared by TrackGroup.equals) and the same track index.
            return o instanceof AudioTrackSelection && this.id == ((AudioTrackSelection) o).id && this.group.equals(((AudioTrackSelection) o).group) && this.trackIndex == ((AudioTrackSelection) o).trackIndex;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For example, id 1, a group
        // hash of 0 and index 2 give (1*31+0)*31+2 = 963. A null group throws here and in equals.
        int i = Integer.hashCode(this.id) * 31;
        int i1 = (this.group.hashCode() + i) * 31;
        return Integer.hashCode(this.trackIndex) + i1;
    }

    @Override
    public final String toString() {
        return StringSupport.finishWithInt(new StringBuilder("AudioSel(id=").append(this.id).append(", group=").append(this.group).append(", trackIndex="),
                this.trackIndex, ")");
    }
}
