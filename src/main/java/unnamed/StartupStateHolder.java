/*
 * A single static AtomicReference that holds the startup state and starts at StartupState.DEFAULT.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class StartupStateHolder {
    public static final AtomicReference state = new AtomicReference<>(StartupState.DEFAULT);
}
