/*
 * Names the four groups the downloads list is split into and gives each the string resource used
 * as its label.
 */
package tv.own.owntv.features.downloads;

import show.madar.owntv.R;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

// Groups of the downloads list; each carries the string resource of its label.
public enum DownloadGroup {
    ACTIVE(R.string.content_downloads_active),
    WAITING(R.string.content_downloads_waiting),
    COMPLETED(R.string.content_downloads_completed_group),
    FAILED(R.string.content_downloads_failed_group);

    private static final EnumEntries $ENTRIES = jk2.v(values());
    /**
     * Resource id fixed by each constant's declaration and read back through getLabelRes.
     */
    private final int labelRes;

    DownloadGroup(int labelRes) {
        this.labelRes = labelRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
