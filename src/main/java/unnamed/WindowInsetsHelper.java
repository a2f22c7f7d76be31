/*
 * Reads a view's root window insets and returns them wrapped in WindowInsetsCompat, after its
 * controller has been attached, bound to the root view, prepared and finished. Returns null when
 * the view has no root insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsetsCompat applyWindowInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // getRootWindowInsets returns null while the view is not attached to a window.
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.wrap(rootWindowInsets, null);
        InsetsController insetsController = windowInsetsCompat.controller;
        insetsController.attach(windowInsetsCompat);
        View rootView = view.getRootView();
        insetsController.bind(rootView);
        insetsController.prepare(rootView);
        insetsController.finish();
        return windowInsetsCompat;
    }
}
