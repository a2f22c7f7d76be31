/*
 * Turns a request's data object into a coil3 Uri key, and kind, fixed at construction, decides how
 * data is cast. Kinds 0 to 3 expect an Android Uri, a File, an sg4 or a resource id number, and
 * any other kind expects a String.
 */
package unnamed;

import coil3.UriKt;
import coil3.request.Options;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

public final class FetcherKeyFactory {
    public final int kind; // which input type fetchKey expects

    public FetcherKeyFactory(int type) {
        this.kind = type;
    }

    public final coil3.Uri fetchKey(Object data, Options options) {
        switch (this.kind) {
            case 0:
                return UriKt.toUri(((Uri) data).toString());

            case 1:
                return vw4.f(((File) data).getPath());

            case 2:
                sg4 media = (sg4) data;
                return vw4.f(media.l.r());

            case 3:
                int stringId = ((Number) data).intValue();
                Context context = options.getContext();
                try {
                    String resourceEntryName = context.getResources().getResourceEntryName(stringId);
                    if (resourceEntryName == null) return null;

                    String uriString = "android.resource://" + context.getPackageName() + "/" + stringId;
                    return UriKt.toUri(uriString);

                } catch (Resources.NotFoundException e) {
                    return null;
                }

            // Any kind outside 0 to 3 lands here, so data must be a String or the cast throws
            // ClassCastException.
            default:
                String stringData = (String) data;
                return UriKt.toUri(stringData);
        }
    }
}
