/*
 * Base for selecting among a subset of one track group's formats. The constructor copies the
 * chosen formats, sorts them with DECREASING_BANDWIDTH_COMPARATOR and looks up each one's group
 * index. Subclasses name the current entry through getSelectedIndexInternal, which
 * getSelectedIndex and getSelectedFormat translate. Per-entry exclusion deadlines in
 * blacklistUntilMs are compared with SystemClock.elapsedRealtime by blacklist and isBlacklisted.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection implements TrackSelection {
    public static final FormatComparator DECREASING_BANDWIDTH_COMPARATOR = new FormatComparator(1);
    public int cachedHashCode;
    public final long[] blacklistUntilMs;
    public final nv1[] formats;
    public final TrackFormatGroup group;
    public final int[] tracks;
    public final int trackCount;

    public BaseTrackSelection(int i, TrackFormatGroup trackFormatGroup, int[] iArr) {
        int i2 = 0;
        // An empty track array fails this check before anything is built.
        Assertions.checkState(iArr.length > 0);
        trackFormatGroup.getClass();
        this.group = trackFormatGroup;
        this.trackCount = iArr.length;
        this.formats = new nv1[this.trackCount];
        for (int i3 = 0; i3 < iArr.length; i3++) {
            this.formats[i3] = trackFormatGroup.formats[iArr[i3]];
        }
        Arrays.sort(this.formats, DECREASING_BANDWIDTH_COMPARATOR);
        this.tracks = new int[this.trackCount];
        while (true) {
            int i4 = this.trackCount;
            if (i2 >= i4) {
                this.blacklistUntilMs = new long[i4];
                return;
            } else {
                // tracks follows the sorted order, not the order of iArr, so formats[k] and
                // tracks[k] name the same track.
                this.tracks[i2] = this.group.indexOf(this.formats[i2]);
                i2++;
            }
        }
    }

    @Override
    public final boolean isBlacklisted(int i, long j) {
        // Deadlines start at zero and clearBlacklist resets them to zero, so an entry counts as
        // excluded only while its deadline is later than j.
        return blacklistUntilMs[i] > j;
    }

    @Override
    public final TrackFormatGroup getTrackGroup() {
        return this.group;
    }

    @Override
    public final int indexOf(nv1 trackFormat) {
        for (int i = 0; i < this.trackCount; i++) {
            if (this.formats[i] == trackFormat) {
                return i;
            }
        }
        return -1;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection baseTrackSelection = (BaseTrackSelection) obj;
        return this.group.equals(baseTrackSelection.group) && Arrays.equals(this.tracks, baseTrackSelection.tracks);
    }

    @Override
    public final void clearBlacklist() {
        Arrays.fill(this.blacklistUntilMs, 0L);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z) {
    }

    public final int hashCode() {
        // Zero means not yet computed, so a hash that really is zero is recomputed on every call.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = Arrays.hashCode(this.tracks) + (System.identityHashCode(this.group) * 31);
        }
        return this.cachedHashCode;
    }

    @Override
    public final nv1 getFormat(int i) {
        return this.formats[i];
    }

    @Override
    public void enable() {
    }

    @Override
    public final int getIndexInTrackGroup(int i) {
        return this.tracks[i];
    }

    @Override
    public int evaluateQueueSize(long j, List list) {
        return list.size();
    }

    @Override
    public final int length() {
        return this.tracks.length;
    }

    @Override
    public void disable() {
    }

    @Override
    public final int getSelectedIndex() {
        return this.tracks[getSelectedIndexInternal()];
    }

    @Override
    public final nv1 getSelectedFormat() {
        return this.formats[getSelectedIndexInternal()];
    }

    @Override
    public final boolean blacklist(int i, long j) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean isBlacklisted = isBlacklisted(i, elapsedRealtime);
        // The loop ends once some other entry is found not excluded. If entry i is not excluded
        // but every other entry is, nothing is recorded and false is returned, so this call never
        // leaves every entry excluded.
        for (int i2 = 0; i2 < this.trackCount && !isBlacklisted; i2++) {
            isBlacklisted = (i2 == i || isBlacklisted(i2, elapsedRealtime)) ? false : true;
        }
        if (!isBlacklisted) {
            return false;
        }
        // Math.max never shortens a deadline: with 5000 stored, now 1000 and j 2000, the sum 3000
        // loses and 5000 stays.
        this.blacklistUntilMs[i] = Math.max(this.blacklistUntilMs[i], MathKt.addSaturated(elapsedRealtime, j));
        return true;
    }

    @Override
    public void onPlaybackSpeed(float f) {
    }

    @Override
    public final int indexOfTrack(int i) {
        for (int i2 = 0; i2 < this.trackCount; i2++) {
            if (this.tracks[i2] == i) {
                return i2;
            }
        }
        return -1;
    }
}
