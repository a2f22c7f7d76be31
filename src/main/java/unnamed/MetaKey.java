/*
 * Value key built from a title, a subtitle and a duration in milliseconds, with field-by-field
 * equality, hashing and a readable string.
 */
package unnamed;

public final class MetaKey {
    public final String title;
    public final String subtitle;
    public final long durationMs;

    public MetaKey(long durationMs, String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MetaKey)) return false;
        MetaKey other = (MetaKey) o;
        // Titles and subtitles are compared with equals, so a null title throws
        // NullPointerException here and in hashCode.
        return this.title.equals(other.title)
                && this.subtitle.equals(other.subtitle)
                && this.durationMs == other.durationMs;
    }

    @Override
    public final int hashCode() {
        int result = this.title.hashCode() * 31;
        int combined = StringSupport.hashStep(this.subtitle, result, 31);
        // Long.hashCode XORs the upper and lower 32 bits of the duration, so a duration of 5000 ms
        // adds 5000 to the combined hash.
        return Long.hashCode(this.durationMs) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder builder = BuilderSupport.builderOf("MetaKey(title=", title, ", subtitle=", subtitle, ", durationMs=");
        return BuilderTail.finishWithLong(durationMs, ")", builder);
    }
}
