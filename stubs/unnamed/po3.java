// Stand-in name for a merged R8 facade (po3) holding media3-common's MimeTypes checks; each member
// says which real function it forwards to.
package unnamed;

import androidx.media3.common.MimeTypes;

public final class po3 {
    private po3() {}

    // --- media3 MimeTypes (ComposeUiHelper.pickMimeType) ---
    // androidx.media3.common.MimeTypes.isVideo
    public static boolean m(String mimeType) { return MimeTypes.isVideo(mimeType); }

    // androidx.media3.common.MimeTypes.isAudio
    public static boolean i(String mimeType) { return MimeTypes.isAudio(mimeType); }

    // androidx.media3.common.MimeTypes.isImage
    public static boolean k(String mimeType) { return MimeTypes.isImage(mimeType); }
}
