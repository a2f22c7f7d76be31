/*
 * Passes the channel's id to the repository handler and returns its result.
 */
package unnamed

suspend fun delayedInvoke(repository: Repository2, channel: Channel): Any? {
    return repository.handler.invoke(channel.id)
}
