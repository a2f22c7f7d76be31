// Stand-in name for kotlinx.coroutines.yield (R8-renamed, as PreviewOpenContinuation.kt calls it);
// hands on to kotlinx-coroutines' real yield.
package unnamed

/** yield(): lets the other coroutines of the dispatcher run before going on. */
suspend fun awaitIdle() = kotlinx.coroutines.yield()
