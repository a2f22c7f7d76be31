// Stand-in name for kotlinx.coroutines.flow.FlowCollector (R8-renamed); a type alias of the real
// interface, so a class that implements it collects any real Flow.
package unnamed

typealias ValueCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
