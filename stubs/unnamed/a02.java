// Stand-in name for a merged R8 facade (a02); this file holds the compose-foundation member that
// ComposeUiHelper.PlayerHud reads: i = LocalOverscrollFactory (a = provides). The HUD provides
// null, so the lists inside it draw no overscroll effect (the TV idiom). Hands on to foundation.
package unnamed;

import androidx.compose.foundation.OverscrollKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

public class a02 {
    /** A composition local under its R8 name (a = provides). */
    public static final class Local {
        public final ProvidableCompositionLocal local;

        public Local(ProvidableCompositionLocal local) {
            this.local = local;
        }

        // ProvidableCompositionLocal.provides(value)
        @SuppressWarnings("unchecked")
        public ProvidedValue a(Object value) {
            return local.provides(value);
        }
    }

    // --- compose foundation ---
    // OverscrollKt.LocalOverscrollFactory
    public static final Local i = new Local(OverscrollKt.getLocalOverscrollFactory());
}
