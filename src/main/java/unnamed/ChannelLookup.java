/*
 * Finds a registry entry for the stored key in two steps, key to slot and then slot to entry, and
 * reports whether it is active. Kind 0 always reports active. Other kinds return the entry state's
 * isActive, or true when the slot, entry or state is missing.
 */
package unnamed;

public final class ChannelLookup {
    public final int kind;
    public final EntryRegistry registry;
    public final Object key;

    public ChannelLookup(EntryRegistry registry, Object key, int kind) {
        this.kind = kind;
        this.registry = registry;
        this.key = key;
    }

    private final void clear() {
    }

    public RegistryEntry findEntry() {
        EntryRegistry registry = this.registry;
        SlotKey slot = (SlotKey) registry.keyToSlot.get(this.key);
        if (slot != null) {
            return (RegistryEntry) registry.slotToEntry.get(slot);
        }
        return null;
    }

    public final boolean isActive() {
        ActiveState state;
        int i = this.kind;
        boolean z = true;
        switch (i) {
            case 0:
                break;
            default:
                RegistryEntry entry = findEntry();
                if (entry != null && (state = entry.state) != null) {
                    z = state.isActive();
                }
                break;
        }
        return z;
    }
}
