/*
 * Static helper that tells the AutofillManager whether a virtual child of the view became visible
 * or hidden.
 */
package unnamed;

import android.view.View;
import android.view.autofill.AutofillManager;

public abstract class AutofillVisibilityNotifier {
    public static void notifyVisibilityChanged(int virtualId, View view, AutofillManager mgr, boolean isVisible) {
        mgr.notifyViewVisibilityChanged(view, virtualId, isVisible);
    }
}
