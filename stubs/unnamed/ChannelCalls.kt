// Stand-in names (R8-renamed members) for kotlinx.coroutines.channels calls that the Kotlin files
// make under short names, and for a suspend call of a Function3 (DrawFunction.e); each hands on to
// kotlinx-coroutines-core / kotlin-stdlib.
package unnamed

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// ReceiveChannel.receiveCatching()
suspend fun <E> ReceiveChannel<E>.o(): ChannelResult<E> = receiveCatching()

// ReceiveChannel.tryReceive()
fun <E> ReceiveChannel<E>.k(): ChannelResult<E> = tryReceive()

// ChannelResult.getOrNull()
fun <E> ChannelResult<E>.a(): E? = getOrNull()

// A suspend call of a two-argument suspend function held as Function3 (receiver, argument,
// continuation), as Kotlin invokes `transform(receiver, argument)`.
suspend fun DrawFunction.e(receiver: Any?, argument: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> invoke(receiver, argument, continuation) }
