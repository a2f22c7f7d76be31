/*
 * Forwards a session or any value to one wrapped suspend function.
 */
package unnamed

class DelegatingSuspendLambda(
    private val delegate: suspend (Any?) -> Any?
) {
    suspend fun forEpisodeRequest(request: StalkerSession): Any? {
        return delegate(request)
    }

    suspend fun forValue(value: Any?) {
        delegate(value)
    }
}
