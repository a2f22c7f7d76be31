// Stand-in name for androidx.compose.ui.window.DialogProperties (R8-renamed; the real class is final,
// so this one holds a real DialogProperties and real() hands it to the library's Dialog).
// Constructor as R8 wrote it: (window flags, dismissOnBackPress, dismissOnClickOutside,
// usePlatformDefaultWidth); the flags word is kept only (compose-ui 1.8.2 takes no flags word).
package unnamed;

import androidx.compose.ui.window.DialogProperties;

public final class y01 {
    public final int flags;
    private final DialogProperties real;

    public y01(int flags, boolean dismissOnBackPress, boolean dismissOnClickOutside, boolean usePlatformDefaultWidth) {
        this.flags = flags;
        // DialogProperties(dismissOnBackPress, dismissOnClickOutside, usePlatformDefaultWidth)
        this.real = new DialogProperties(dismissOnBackPress, dismissOnClickOutside, usePlatformDefaultWidth);
    }

    public DialogProperties real() {
        return real;
    }
}
