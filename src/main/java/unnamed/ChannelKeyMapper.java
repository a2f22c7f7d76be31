package unnamed;

/**
 * The channel-to-guide key mapper that SyncUseCase (DependencyFactory(20)) takes. SyncUseCase.kt
 * calls keyFor(channel) and syncEntry(id, key, region, callback), whose channel and entry types
 * are not written yet, so those members are left out. No binding of ValueMapper cases 11/12
 * names it yet.
 */
public interface ChannelKeyMapper {
}
