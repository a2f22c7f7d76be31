/*
 * An immutable value holding one programme, with equality and hashing over all four fields, so two
 * records with the same times and texts count as the same programme.
 */
package unnamed;

import java.util.Objects;

/** One programme of a Stalker portal's guide (ResponseParser kind 9): start and stop (epoch ms), title, description. */
public final class EpgRecord {
    public final long startMs;
    public final long stopMs;
    public final String title;
    public final String description;

    public EpgRecord(long startMs, long stopMs, String title, String description) {
        this.startMs = startMs;
        this.stopMs = stopMs;
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EpgRecord)) {
            return false;
        }
        EpgRecord that = (EpgRecord) other;
        // The title is compared with equals on this record, so it must not be null, while the
        // description may be null on either side.
        return startMs == that.startMs && stopMs == that.stopMs && title.equals(that.title)
                && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startMs, stopMs, title, description);
    }

    @Override
    public String toString() {
        // The description is left out of the text form.
        return "EpgRecord(startMs=" + startMs + ", stopMs=" + stopMs + ", title=" + title + ")";
    }
}
