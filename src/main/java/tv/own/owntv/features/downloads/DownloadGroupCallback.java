/*
 * Holds a download group and its entry count and, when invoked, passes both to
 * DownloadsContent.GroupHeader along with the first argument, then returns Unit.
 */
package tv.own.owntv.features.downloads;

import unnamed.lh3;
import kotlin.Unit;
import unnamed.SuspendFunction2;
import unnamed.ty1;

public final class DownloadGroupCallback implements SuspendFunction2 {
    public final DownloadGroup group;
    public final int count;

    public DownloadGroupCallback(DownloadGroup group, int count, int i) {
        this.group = group;
        this.count = count;
    }

    @Override
    public final Object o(Object o, Object o1) {
        // The first argument must be a ty1 and the second an Integer, or the casts throw
        // ClassCastException.
        ty1 composer = (ty1) o;
        ((Integer) o1).intValue();
        int e0 = lh3.e0(1);
        DownloadsContent.GroupHeader(this.group, this.count, composer, e0);
        return Unit.INSTANCE;
    }
}
