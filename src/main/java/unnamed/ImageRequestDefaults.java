/*
 * Shared Coil extras keys, each carrying the default value seen when the key is unset, plus two
 * helpers: one writes an option into a loader builder's extras and one reads a request's bitmap
 * config.
 */
package unnamed;

import coil3.Extras;
import coil3.ExtrasKt;
import coil3.ImageLoader;
import coil3.request.ImageRequest;
import coil3.transition.Transition;
import coil3.util.Utils_androidKt;

import android.graphics.Bitmap;

public abstract class ImageRequestDefaults {

    public static final Extras.Key ALLOW_HARDWARE = new Extras.Key(Boolean.TRUE);
    public static final Extras.Key ALLOW_RGB565 = new Extras.Key(Boolean.TRUE);
    public static final Extras.Key DISABLED = new Extras.Key(Boolean.FALSE);
    public static final Extras.Key ENABLED = new Extras.Key(Boolean.TRUE);
    public static final Extras.Key EMPTY = new Extras.Key(null);
    public static final Extras.Key DEFAULT_SIZE = new Extras.Key(Utils_androidKt.getDEFAULT_BITMAP_CONFIG());
    public static final Extras.Key NONE = new Extras.Key(Transition.Factory.NONE);
    public static final Extras.Key NULL_VALUE = new Extras.Key(null);

    public static final void applyOption(ImageLoader.Builder loader) {
        // The cast requires the builder's extras to be a mutable Extras.Builder; any other type
        // fails with ClassCastException.
        Extras.Builder cache = (Extras.Builder) loader.getExtras();
        cache.set(DISABLED, Boolean.TRUE);
    }

    public static final Bitmap.Config getBitmapConfig(ImageRequest request) {
        // Returns the request's own value for this key, or the key's default, the platform default
        // bitmap config from Coil's utils.
        return (Bitmap.Config) ExtrasKt.getExtra(request, DEFAULT_SIZE);
    }
}
