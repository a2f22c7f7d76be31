// Stand-in name for androidx.compose.ui.platform.WindowRecomposerFactory's companion (compose-ui 1.8.2):
// DEFAULT = WindowRecomposerFactory.LifecycleAware, the factory that WindowRecomposerPolicy
// (StartupStateHolder) starts its AtomicReference with. Hands on to the library's own factory.
package unnamed;

import androidx.compose.ui.platform.WindowRecomposerFactory;

public final class StartupState {
    private StartupState() {
    }

    /** WindowRecomposerFactory.Companion.LifecycleAware */
    public static final WindowRecomposerFactory DEFAULT = WindowRecomposerFactory.Companion.getLifecycleAware();
}
