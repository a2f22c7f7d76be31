package unnamed

/**
 * The catalog bridge's session store (the bridge's getSessionStore()): the active profile and
 * the resolver of an item's stream for a profile. Its R8 name, PageRepository, is also the EPG
 * page cache's, which takes other arguments. No first-commit file calls a member of it yet.
 */
class BridgeSessionStore(
    val profile: () -> String?,
    val resolveStream: suspend (String, String) -> String,
) {
    /** The stream link of [itemId] for the active profile, or null with no profile. */
    suspend fun resolve(itemId: String): String? = profile()?.let { resolveStream(itemId, it) }
}
