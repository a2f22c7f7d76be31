/*
 * Value object for a downloads-list header; its key depends only on the group, while equality and
 * hash use both group and count.
 */
package tv.own.owntv.features.downloads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.Keyed;

// A section header of the downloads list: the group and the number of entries in it.
public final class DownloadGroupHeader implements Keyed {

    public final DownloadGroup group;
    public final int count;

    public DownloadGroupHeader(@NonNull DownloadGroup group, int count) {
        this.group = group;
        this.count = count;
    }

    @NonNull
    @Override
    public String getKey() {
        // One key per group: COMPLETED gives "hdr_COMPLETED", so the key stays the same when the
        // count changes.
        return "hdr_" + group.name();
    }

    @Override public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadGroupHeader)) return false;
        DownloadGroupHeader that = (DownloadGroupHeader) o;
        // Enum constants are singletons, so == is enough to compare groups.
        return group == that.group && count == that.count;
    }

    @Override public int hashCode() { return 31 * group.hashCode() + count; }

    @Override
    public String toString() {
        return "Header(group=" + group + ", count=" + count + ")";
    }
}
