// Stand-in name for foundation-layout's BoxScope / BoxScopeInstance (R8-renamed; R8 dropped the
// constant Modifier receiver, so a(alignment) = Modifier.align(alignment) and b() =
// Modifier.matchParentSize()). Holds the library's BoxScope; INSTANCE wraps BoxScopeInstance.
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class hv {
    public static final hv INSTANCE = new hv(BoxScopeInstance.INSTANCE);

    public final BoxScope real;

    public hv(BoxScope real) {
        this.real = real;
    }

    /** Modifier.align(alignment) */
    public ip3 a(Alignment alignment) {
        return ip3.of(real.align(Modifier.Companion, alignment));
    }

    /** Modifier.matchParentSize() */
    public ip3 b() {
        return ip3.of(real.matchParentSize(Modifier.Companion));
    }
}
