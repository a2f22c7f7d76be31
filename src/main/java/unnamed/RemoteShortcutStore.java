package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import tv.own.owntv.core.settings.RemoteShortcutPress;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * The remote-key shortcuts: at most one action per key code and press kind, kept in the settings.
 * The shell reads {@link #getShortcuts()} to act on keys; the settings screen saves and clears
 * bindings.
 */
public final class RemoteShortcutStore {
    public final SettingsRepository settings;

    public RemoteShortcutStore(SettingsRepository settings) {
        this.settings = settings;
    }

    public Flow<List<RemoteShortcutBinding>> getShortcuts() {
        return settings.getRemoteShortcuts();
    }

    @SuppressWarnings("unchecked")
    private List<RemoteShortcutBinding> current() {
        return ((StateFlow<List<RemoteShortcutBinding>>) (Flow<?>) settings.getRemoteShortcuts()).getValue();
    }

    /** Stores the binding, replacing the one of the same key and press. */
    public synchronized void save(RemoteShortcutBinding binding) {
        List<RemoteShortcutBinding> updated = new ArrayList<>();
        for (RemoteShortcutBinding existing : current()) {
            if (existing.keyCode != binding.keyCode || existing.press != binding.press) {
                updated.add(existing);
            }
        }
        updated.add(binding);
        settings.setRemoteShortcuts(updated);
    }

    /**
     * Sets the key's press kind to no action (the empty choice of the action dialog): its binding,
     * if any, is removed.
     */
    public synchronized void assignShortcut(int keyCode, RemoteShortcutPress press) {
        List<RemoteShortcutBinding> updated = new ArrayList<>();
        boolean removed = false;
        for (RemoteShortcutBinding existing : current()) {
            if (existing.keyCode == keyCode && existing.press == press) {
                removed = true;
            } else {
                updated.add(existing);
            }
        }
        if (removed) {
            settings.setRemoteShortcuts(updated);
        }
    }
}
