// Stand-in name for androidx.paging.PageEvent (R8-renamed; the events that a PagingData's flow
// carries), with its transforms under the names FlowStepper calls: transform = PageEvent.map,
// transformEach = PageEvent.filter (the two PagingData transforms whose flow is CollectorWrapper,
// modes 0 and 1: ComposeUiHelper's map and filter of a PagingData). Hands on to paging-common;
// PageEvent and its transforms are internal to it, hence the suppression.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package unnamed

import androidx.paging.PageEvent

typealias VideoItem = PageEvent<Any>

// PageEvent.map(transform): each item of the event's pages mapped by block
suspend fun VideoItem.transform(block: suspend (Any?) -> Any?): PageEvent<Any> =
    map(block as suspend (Any) -> Any)

// PageEvent.filter(predicate): the items for which block returns true
suspend fun VideoItem.transformEach(block: suspend (Any?) -> Any?): PageEvent<Any> =
    filter(block as suspend (Any) -> Boolean)
