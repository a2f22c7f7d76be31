// Stand-in name for androidx.media3.common.Format (R8-renamed). Format is final, so this wraps a real
// one (field real) and exposes the fields the files read under R8's letters (also VideoFormat,
// StreamFormat, TrackFormat), and under readable spellings.
package unnamed;

import androidx.media3.common.Format;

public final class nv1 {
    public final Format real;
    /** Format.id. */
    public final String a;
    /** Format.label. */
    public final String b;
    /** Format.language. */
    public final String d;
    /** Format.sampleMimeType. */
    public final String p;
    /** Format.width. */
    public final int w;
    /** Format.height. */
    public final int x;
    /** Format.frameRate. */
    public final float B;
    /** Format.label (readable spelling). */
    public final String label;
    /** Format.language (readable spelling). */
    public final String language;
    /** Format.sampleMimeType (readable spelling). */
    public final String mimeType;
    /** Format.frameRate (readable spelling). */
    public final float frameRate;
    /** Format.width (readable spelling). */
    public final int width;
    /** Format.height (readable spelling). */
    public final int height;

    public nv1(Format real) {
        this.real = real;
        this.a = real.id;
        this.b = real.label;
        this.d = real.language;
        this.p = real.sampleMimeType;
        this.w = real.width;
        this.x = real.height;
        this.B = real.frameRate;
        this.label = real.label;
        this.language = real.language;
        this.mimeType = real.sampleMimeType;
        this.frameRate = real.frameRate;
        this.width = real.width;
        this.height = real.height;
    }

    @Override
    public String toString() {
        return Format.toLogString(real);
    }
}
