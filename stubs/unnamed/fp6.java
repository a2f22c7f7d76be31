// Plain stand-in (R8-renamed; which media3 class it is is not settled): a track entry as
// ComposeUiHelper.pickMimeType reads it, a.g being the track's media3 Format (its sampleMimeType
// picks the container MIME type). No caller of pickMimeType exists.
package unnamed;

import androidx.media3.common.Format;

public final class fp6 {
    public static final class Entry {
        public final Format g;

        public Entry(Format g) {
            this.g = g;
        }
    }

    public final Entry a;

    public fp6(Format format) {
        this.a = new Entry(format);
    }
}
