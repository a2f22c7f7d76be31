// kotlinx-coroutines' SubscribedFlowCollector (onSubscription's collector; internal to the library, hence the suppression): hands on to it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SubscribedFlowCollector

/** The library's SubscribedFlowCollector(collector, action): SharedFlow runs action once the collector is subscribed. */
fun <T> SubscriptionCollector(collector: FlowCollector<T>, action: suspend FlowCollector<in T>.() -> Unit): FlowCollector<T> =
    SubscribedFlowCollector(collector, action)
