package unnamed

/**
 * A profile's hide and rename state for one content type: [keys] are the hidden items
 * ("sourceId:title"), [aliases] map such a key to the name shown instead, [ids] are the hidden
 * category ids. [entries] is the callers' other name for [keys].
 */
class WatchState @JvmOverloads constructor(
    @JvmField val keys: Map<String, Any?> = emptyMap(),
    @JvmField val aliases: Map<String, Any?> = emptyMap(),
    @JvmField val ids: Set<Long> = emptySet(),
) {
    @JvmField
    val entries: Map<String, Any?> = keys
}
