package tv.own.owntv.features.shell.components;

import unnamed.jx1;
import unnamed.lz5;

/** Creates a state holder that starts on the root tab. */
public final class RootTabAction implements jx1 {
    @Override
    public final Object b() {
        // Each call builds a new holder, so the caller must keep the result.
        return lz5.l(SettingsTab.ROOT);
    }
}
