/*
 * Runnable that records a visibility step on its owner. Mode 0 calls begin and records hidden. Any
 * other mode calls begin, records attach, and asks the owner's view to apply window insets again.
 */
package unnamed;

import android.view.View;

public final class VisibilityRunnable implements Runnable {

    public final int mode;
    public final VisibilityOwner owner;

    public VisibilityRunnable(VisibilityOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        VisibilityOwner owner = this.owner;
        switch (mode) {
            case 0: {
                    owner.begin();
                    owner.record("hidden");
                    return;
                }
            default: {
                    owner.begin();
                    owner.record("attach");
                    View view = owner.view;
                    int flag = Insets.FLAG;
                    // Asks the framework to send the window insets to this view again.
                    view.requestApplyInsets();
                    return;
                }
        }
    }
}
