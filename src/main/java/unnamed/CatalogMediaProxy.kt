package unnamed

import android.content.Context

/**
 * The catalog bridge's media side: the account session, the catalog's listing revisions
 * (last read / last written whole, by user and kind) and the stream resolver for an item and
 * profile. No first-commit file calls a member of it yet, so it holds only what it is given.
 */
class CatalogMediaProxy(
    context: Context,
    val session: NativeSession,
    val completedRevision: (String, String) -> String?,
    val revision: (String, String) -> String?,
    val resolveStream: suspend (String, String) -> String,
) {
    val appContext: Context = context.applicationContext ?: context
}
