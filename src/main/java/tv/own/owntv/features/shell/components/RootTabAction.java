package tv.own.owntv.features.shell.components;

import unnamed.ActionHandler;
import unnamed.lz5;

/** Creates a state holder that starts on the root tab. */
public final class RootTabAction implements ActionHandler {
    @Override
    public final Object b() {
        // Each call builds a new holder, so the caller must keep the result.
        return lz5.l(SettingsTab.ROOT);
    }
}
