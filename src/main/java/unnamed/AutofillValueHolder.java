/*
 * Wraps an Android AutofillValue as an AutofillContent and returns the value it was built with.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class AutofillValueHolder implements AutofillContent {

    public final AutofillValue autofillValue;

    public final AutofillValue getAutofillValue() {
        return this.autofillValue;
    }

    public AutofillValueHolder(AutofillValue autofillValue) {
        this.autofillValue = autofillValue;
    }
}
