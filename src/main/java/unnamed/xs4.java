package unnamed;

import android.content.ContentValues;

/**
 * One preview program of a launcher channel (the columns of the preview-programs table), as ws4,
 * its builder, makes it: a holds the builder's column values.
 */
public final class xs4 {
    public ContentValues a;
}
