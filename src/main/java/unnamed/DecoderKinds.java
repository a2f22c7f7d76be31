/*
 * Decides by plain string tests on the lowercased name: software patterns are checked first, then
 * the generic omx. and c2. prefixes, and any other name stays unknown.
 */
package unnamed;

import java.util.Locale;

/** Tells hardware from software codecs by their MediaCodec name; null when the name doesn't say. */
public final class DecoderKinds {
    private DecoderKinds() {
    }

    public static Boolean isHardware(String decoderName) {
        if (decoderName == null || decoderName.isEmpty()) {
            return null;
        }
        String n = decoderName.toLowerCase(Locale.ROOT);
        // These run before the generic prefixes because software codecs share them; c2.android.x
        // would otherwise be reported as hardware.
        if (n.startsWith("omx.google.") || n.startsWith("c2.android.") || n.startsWith("c2.google.")
                || n.contains(".sw.") || n.endsWith(".sw") || n.startsWith("ffmpeg") || n.contains("ffmpeg")
                || n.startsWith("libgav1") || n.startsWith("libdav1d") || n.startsWith("dav1d") || n.startsWith("libvpx")) {
            return Boolean.FALSE;
        }
        if (n.startsWith("omx.") || n.startsWith("c2.")) {
            return Boolean.TRUE;
        }
        return null;
    }
}
