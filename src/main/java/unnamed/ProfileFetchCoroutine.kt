/*
 * Runs one of five suspending actions chosen by index, casting the shared target to the type that
 * branch expects, so a target of any other type throws ClassCastException. Indexes 0 to 3 return
 * the callee's result or Unit, and every other index takes the selection-persisting path.
 */
package unnamed

class ProfileFetchCoroutine(
    private val target: Any,
    private val index: Int
) {

    suspend fun invokeSuspend(): Any? {
        when (index) {
            0 -> {
                return (target as DataFetcher).fetch()
            }
            1 -> {
                return (target as SessionRefresher).refresh()
            }
            2 -> {
                val api = (target as ProfilesLoader).api
                api.get("/profiles")
                // The result of get is dropped, so this branch always returns Unit.
                return Unit
            }
            3 -> {
                return (target as QueryRunner).query("*", 1)
            }
            else -> {
                val task = target as MediaStateTask
                task.awaitReady()
                val selection = task.currentSelection()
                if (selection != null) {
                    val text = selection.first as String
                    val range = (selection.second as SelectionRange).value
                    val store = task.selectionStore
                    if (store != null) {
                        // Empty text or a collapsed range has nothing to persist
                        if (!(text.length == 0 || SelectionRange.isCollapsed(range))) {
                            store.persistSelection(range, text)
                        }
                    }
                }
                // Set on every path through this branch, even when there is no selection or no
                // store.
                task.completed = true
                return Unit
            }
        }
    }
}
