// Stand-in name for androidx.core.view.WindowInsetsCompat as ViewCompat.getRootWindowInsets builds
// it (R8 inlined that helper and made its package-private steps into wrap / controller calls).
// Hands on to androidx.core: it holds a real WindowInsetsCompat, which the controller's bind step
// rebuilds against the root view (toWindowInsetsCompat(insets, view) sets the root insets and copies
// the root view's bounds, the steps that attach / prepare / finish stand for).
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsets insets;
    public androidx.core.view.WindowInsetsCompat real;
    public final InsetsController controller = new InsetsController(this);

    private WindowInsetsCompat(WindowInsets insets, View view) {
        this.insets = insets;
        this.real = androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(insets, view);
    }

    // WindowInsetsCompat.toWindowInsetsCompat(insets, view)
    public static WindowInsetsCompat wrap(WindowInsets insets, View view) {
        return new WindowInsetsCompat(insets, view);
    }
}
