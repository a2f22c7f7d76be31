package tv.own.owntv.features.downloads;

import unnamed.hl6;
import unnamed.ty1;
import unnamed.u86;

/** Composables of the downloads list. */
public final class DownloadsContent {
    private DownloadsContent() {
    }

    /** The header of one group of the list: its label and the number of downloads in it. */
    public static void GroupHeader(DownloadGroup group, int count, ty1 composer, int changed) {
        composer.startReplaceGroup(0x646c6772);
        String label = u86.j(group.getLabelRes(), composer);
        // Only the text is given; every other parameter of Text keeps its default.
        hl6.b(label + " (" + count + ")", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070);
        composer.endReplaceGroup();
    }
}
