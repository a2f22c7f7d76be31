// Stand-in name for compose-foundation's IndicationKt (R8-renamed; a = LocalIndication); hands on to it.
package unnamed;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class bh2 {
    private bh2() {
    }

    /** IndicationKt.getLocalIndication(). */
    public static ProvidableCompositionLocal<Indication> a() {
        return IndicationKt.getLocalIndication();
    }
}
