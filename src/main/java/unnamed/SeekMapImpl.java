/*
 * Seek map whose behaviour depends on type. Type 0 queries every seeker in a TrackSeekerGroup and
 * keeps the earliest left position, type 1 looks times up in a FLAC seek table, and other types
 * return one fixed BoundPair. Only types 0 and 1 report isReady true. For type 1, durationUs is
 * added as a byte offset to every table offset, while the duration comes from the FLAC metadata.
 */
package unnamed;

import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.SeekPoint;

public class SeekMapImpl implements SeekableSource {
    public int type;
    public final long durationUs;
    public final Object source;

    /**
     * Type 2 with start offset 0, so every seek lands on SeekPoint.START.
     */
    public SeekMapImpl(long v) {
        this(v, 0L);
        this.type = 2;
    }

    /**
     * source must match type: a TrackSeekerGroup for 0, FlacStreamMetadata for 1, a BoundPair
     * otherwise, or readAt fails with ClassCastException.
     */
    public SeekMapImpl(Object object0, long v, int v1) {
        this.type = v1;
        this.source = object0;
        this.durationUs = v;
    }

    public SeekMapImpl(long v, long v1) {
        this.type = 2;
        SeekPoint seekPosition0;
        this.durationUs = v;
        // A zero offset reuses SeekPoint.START; otherwise both sides of the pair are time 0 at
        // byte offset v1.
        if(v1 == 0L) {
            seekPosition0 = SeekPoint.START;
        }
        else {
            seekPosition0 = new SeekPoint(0L, v1);
        }
        BoundPair boundPair0 = new BoundPair(seekPosition0, seekPosition0);
        this.source = boundPair0;
    }

    @Override  // unnamed.SeekableSource
    public final boolean isReady() {
        switch(this.type) {
            case 0: 
            case 1: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override  // unnamed.SeekableSource
    public final BoundPair readAt(long v) {
        int v1 = this.type;
        Object object0 = this.source;
        switch(v1) {
            case 0: {
                TrackSeekerGroup trackSeekerGroup0 = (TrackSeekerGroup)object0;
                // The group needs at least one seeker; only a strictly smaller left position
                // replaces the current pick, so ties keep the earlier seeker.
                BoundPair boundPair0 = trackSeekerGroup0.seekers[0].readAt(v);
                for(int v2 = 1; v2 < trackSeekerGroup0.seekers.length; ++v2) {
                    BoundPair boundPair1 = trackSeekerGroup0.seekers[v2].readAt(v);
                    if(boundPair1.left.position < boundPair0.left.position) {
                        boundPair0 = boundPair1;
                    }
                }
                return boundPair0;
            }
            case 1: {
                FlacStreamMetadata seekTableReader0 = (FlacStreamMetadata)object0;
                seekTableReader0.seekTable.getClass();
                FlacStreamMetadata.SeekTable expiringCache0 = seekTableReader0.seekTable;
                long[] arr_v = (long[])expiringCache0.pointSampleNumbers;
                long[] arr_v1 = (long[])expiringCache0.pointOffsets;
                // Microseconds become a sample index clamped to [0, totalSamples - 1]; at 44100
                // Hz, 1,500,000 µs gives sample 66150.
                long v2 = MathKt.constrain(seekTableReader0.sampleRate * v / 1000000L, 0L, seekTableReader0.totalSamples - 1L);
                int v3 = MathKt.binarySearchFloor(arr_v, v2, false);
                long v5 = 0L;
                // A -1 index falls back to sample 0 at offset 0.
                long v6 = v3 == -1 ? 0L : arr_v[v3];
                if(v3 != -1) {
                    v5 = arr_v1[v3];
                }
                long v7 = v6 * 1000000L / ((long)seekTableReader0.sampleRate);
                SeekPoint seekPosition0 = new SeekPoint(v7, this.durationUs + v5);
                // An exact time match or the last table point gives a one-point pair; otherwise
                // the right side is the next point. With points at samples 0, 44100 and 88200 at
                // 44100 Hz, a search result of index 1 yields a pair spanning 1,000,000 to
                // 2,000,000 µs.
                return v7 == v || v3 == arr_v.length - 1 ? new BoundPair(seekPosition0, seekPosition0) : new BoundPair(seekPosition0, new SeekPoint(arr_v[v3 + 1] * 1000000L / ((long)seekTableReader0.sampleRate), this.durationUs + arr_v1[v3 + 1]));
            }
            default: {
                return (BoundPair)object0;
            }
        }
    }

    @Override  // unnamed.SeekableSource
    public long getDurationUs() {
        switch(this.type) {
            case 0: {
                return this.durationUs;
            }
            case 1: {
                return ((FlacStreamMetadata)this.source).getDurationUs();
            }
            default: {
                return this.durationUs;
            }
        }
    }
}
