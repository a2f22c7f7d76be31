/*
 * Immutable playback view: whether it is playing, the media metadata, position and duration in
 * milliseconds, and a live flag. Value equality covers all five fields, and the text form is
 * labelled State. The nested Impl is separate and mutable.
 */
package unnamed;

public final class PlaybackState
{
    public final MediaMeta meta;
    public final boolean playing;
    public final long positionMs;
    public final boolean live;
    public final long durationMs;
    
    public PlaybackState(final boolean playing, final MediaMeta meta, final long positionMs, final long durationMs, final boolean live) {
        super();
        // meta must be non-null. getClass throws NullPointerException otherwise, and hashCode
        // calls meta.hashCode() without a check.
        meta.getClass();
        this.playing = playing;
        this.meta = meta;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.live = live;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackState)) {
            return false;
        }
        final PlaybackState playbackState = (PlaybackState)o;
        // meta is compared through jk2.h, and the remaining fields with ==.
        return this.playing == playbackState.playing && jk2.h(this.meta, playbackState.meta) && this.positionMs == playbackState.positionMs && this.durationMs == playbackState.durationMs && this.live == playbackState.live;
    }
    
    @Override
    public final int hashCode() {
        // The hash folds playing, meta, positionMs and durationMs in that order, each step with
        // 31, and adds live last.
        return Boolean.hashCode(this.live) + CacheKeys.a(this.durationMs, CacheKeys.a(this.positionMs, (this.meta.hashCode() + (Boolean.hashCode(this.playing) * 31)) * 31, 31), 31);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("State(playing=");
        sb.append(this.playing);
        sb.append(", meta=");
        sb.append(this.meta);
        sb.append(", positionMs=");
        sb.append(this.positionMs);
        CacheKeys.z(sb, ", durationMs=", this.durationMs, ", live=");
        // The remaining durationMs and live parts are appended by the helpers, ending with the
        // closing parenthesis.
        return StateStringBuilder.g(sb, this.live, ")");
    }

    /**
     * A state entry of a given type that a handler can mark handled: ValueMapper case 26 marks any
     * entry, case 27 only entries of type 5 or 6.
     */
    public static final class Impl {
        /**
         * Fixed at construction. The class Javadoc tells which type values each handler case
         * accepts.
         */
        public final int type;
        /**
         * Starts false. It is the only field here that can change after construction.
         */
        public boolean handled;

        public Impl(int type) {
            this.type = type;
        }
    }
}
