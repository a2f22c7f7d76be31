package unnamed;

import android.graphics.Bitmap;

/**
 * Shared option keys. Several hold equal values, so each constant is a distinct key.
 */
public abstract class ImageRequestDefaults {

    public static final ImageOption ALLOW_HARDWARE = new ImageOption(Boolean.TRUE);
    public static final ImageOption ALLOW_RGB565 = new ImageOption(Boolean.TRUE);
    public static final ImageOption DISABLED = new ImageOption(Boolean.FALSE);
    public static final ImageOption ENABLED = new ImageOption(Boolean.TRUE);
    public static final ImageOption EMPTY = new ImageOption(null);
    public static final ImageOption DEFAULT_SIZE = new ImageOption(BitmapDefaults.CONFIG);
    public static final ImageOption NONE = new ImageOption(ScaleDefaults.DEFAULT);
    public static final ImageOption NULL_VALUE = new ImageOption(null);

    public static final void applyOption(CatalogCache loader) {
        OptionMap cache = (OptionMap) loader.cache;
        // Stores TRUE under the DISABLED key, whose own value is FALSE.
        cache.values.put(DISABLED, Boolean.TRUE);
    }

    public static final Bitmap.Config getBitmapConfig(ItemStore request) {
        // The cast requires that the option value is a Bitmap.Config.
        return (Bitmap.Config) PlaybackUtilsKt.getOption(request, DEFAULT_SIZE);
    }
}
