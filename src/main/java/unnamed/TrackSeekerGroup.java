package unnamed;

/** The seek maps of several tracks, seeked together (SeekMapImpl type 0 starts at the earliest position any of them needs). */
public final class TrackSeekerGroup {
    public final SeekableSource[] seekers;

    public TrackSeekerGroup(SeekableSource... seekers) {
        this.seekers = seekers;
    }
}
