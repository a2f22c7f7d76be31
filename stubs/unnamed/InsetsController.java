// Stand-in name for WindowInsetsCompat's Impl (R8-renamed; the controller field of a
// WindowInsetsCompat) with the steps of ViewCompat.getRootWindowInsets; hands on to androidx.core:
// bind rebuilds the real WindowInsetsCompat against the root view (toWindowInsetsCompat(insets, view)
// sets the root insets and copies the root view's bounds, which attach / prepare / finish stand for).
package unnamed;

import android.view.View;

public final class InsetsController {
    private final WindowInsetsCompat owner;

    InsetsController(WindowInsetsCompat owner) {
        this.owner = owner;
    }

    // Impl.setRootWindowInsets(insets): done by bind
    public void attach(WindowInsetsCompat rootInsets) {
    }

    // Impl.copyRootViewBounds(rootView): toWindowInsetsCompat against the root view
    public void bind(View rootView) {
        owner.real = androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(owner.insets, rootView);
    }

    // done by bind
    public void prepare(View rootView) {
    }

    // done by bind
    public void finish() {
    }
}
