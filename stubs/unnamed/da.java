// Stand-in name for the value of compose-ui's explicit autofill-value semantics property
// (R8-renamed; a = the platform AutofillValue). compose-ui 1.8.2 has no such property (ec5.s is a
// key no library node sets), so this only carries the platform value.
package unnamed;

import android.view.autofill.AutofillValue;

public final class da {
    public final AutofillValue a;

    public da(AutofillValue a) {
        this.a = a;
    }
}
