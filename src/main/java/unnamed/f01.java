/*
 * Reads window bounds and density from the platform WindowManager. create returns both as a
 * LoadedComponent, and d returns density alone. l and m are two separate shared instances.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import java.util.Objects;

public final class f01 implements ComponentRequest, ComponentFactory {
    public static final f01 l = new f01();
    public static final f01 m = new f01();

    @Override
    public LoadedComponent create(ContextWrapper context, ComponentRequest cache) {
        WindowManager manager = null;
        // A UI context is asked directly, and any other context goes through its application
        // context to get the WindowManager.
        if (context.isUiContext()) {
            manager = context.getSystemService(WindowManager.class);
        } else {
            manager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        // Current window metrics are fetched twice, once for the bounds and once for the density.
        return new LoadedComponent(Objects.requireNonNull(manager.getCurrentWindowMetrics().getBounds()), manager.getCurrentWindowMetrics().getDensity());
    }

    @Override
    public float d(Context context) {
        // Uses the given context as is, without the UI-context check that create performs.
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }
}
