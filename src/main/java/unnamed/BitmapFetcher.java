/*
 * Coil fetcher that returns the held bitmap directly as a shareable, memory-sourced, unsampled
 * image result, without suspending or decoding; the continuation is unused.
 */
package unnamed;

import coil3.BitmapImage;
import coil3.decode.DataSource;
import coil3.fetch.Fetcher;
import coil3.fetch.ImageFetchResult;
import kotlin.coroutines.Continuation;

import android.graphics.Bitmap;

public final class BitmapFetcher implements Fetcher {
    public final Bitmap bitmap;

    public BitmapFetcher(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        return new ImageFetchResult(new BitmapImage(this.bitmap, true), false, DataSource.MEMORY);
    }
}
