/*
 * Suspends the caller until the next frame and returns whatever `onFrame` produces, acting as a
 * coroutine-context element under `ClockKeys.frameClock`. The constructor chosen fixes `kind`, and
 * `awaitFrame` casts `source` and `coordinator` back to the types that match that `kind`. Kind 0
 * posts to a `Choreographer`; when it is the same one the `UiDispatcher` drives, the callback
 * instead joins the dispatcher's shared list under its lock. Kind 1 registers a `FrameAwaiter`
 * with a `FrameAwaiterQueue` against a `FrameSource`. Kind 2 waits on its `OpenGate` and then
 * delegates to the wrapped clock, and each path attaches its own cancellation handler.
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Frame clock backed by a [Choreographer] (sharing the [UiDispatcher]'s frame callback when both use the same one),
 * by a [FrameSource], or by another clock that is only asked once its [OpenGate] is open.
 */
class ChoreographerFrameClock : CoroutineContext.Element {
    /**
     * Selects the branch in `awaitFrame` (0 `Choreographer`, 1 `FrameSource`, 2 gated clock). It
     * must agree with what `source` and `coordinator` hold, because those casts are unchecked
     * against it.
     */
    val kind: Int
    val source: Any
    val coordinator: Any

    constructor(source: ChoreographerFrameClock) {
        kind = 2
        this.source = source
        coordinator = OpenGate()
    }

    constructor(source: Choreographer, coordinator: UiDispatcher) {
        kind = 0
        this.source = source
        this.coordinator = coordinator
    }

    constructor(source: FrameSource) {
        kind = 1
        this.source = source
        coordinator = FrameAwaiterQueue(0)
    }

    override val key: CoroutineContext.Key<*>
        get() = ClockKeys.frameClock

    suspend fun <R> awaitFrame(onFrame: (Long) -> R): R = when (kind) {
        0 -> {
            val dispatcher = coordinator as UiDispatcher
            suspendCancellableCoroutine<R> { continuation ->
                val callback = FrameResumeCallback(continuation, this, onFrame)
                // With a matching choreographer, one posted dispatcher frame callback serves every
                // queued awaiter rather than each posting its own.
                if (dispatcher.choreographer == source as Choreographer) {
                    // same choreographer: queue on the dispatcher's single frame callback
                    synchronized(dispatcher.lock) {
                        dispatcher.frameCallbacks.add(callback)
                        // `frameScheduled` is read and set inside the same lock as the list add,
                        // so concurrent awaiters post the dispatcher's callback at most once until
                        // the flag is cleared.
                        if (!dispatcher.frameScheduled) {
                            dispatcher.frameScheduled = true
                            dispatcher.choreographer.postFrameCallback(dispatcher.frameCallback)
                        }
                    }
                    // The cancellation handler is attached after the lock is released, using the
                    // same callback object that was added to the list.
                    continuation.invokeOnCancellation(CallbackRemover(0, dispatcher, callback))
                } else {
                    (source as Choreographer).postFrameCallback(callback)
                    continuation.invokeOnCancellation(CancelAction(2, this, callback))
                }
            }
        }
        1 -> suspendCancellableCoroutine<R> { continuation ->
            val queue = coordinator as FrameAwaiterQueue
            val awaiter = FrameAwaiter()
            awaiter.continuation = continuation
            awaiter.onFrame = onFrame
            val registration = queue.register(awaiter, source as FrameSource)
            continuation.invokeOnCancellation(RegistrationCanceller(0, registration))
        }
        else -> {
            val gate = coordinator as OpenGate
            // Fast path: when the gate is already open, no suspension happens and the call goes
            // straight to the wrapped clock.
            val open = synchronized(gate.lock) { gate.isOpen }
            if (!open) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    synchronized(gate.lock) {
                        // The gate is checked again under the lock because it may open between the
                        // first check and suspending; an opening in that gap then resumes the
                        // caller immediately.
                        if (gate.isOpen) continuation.resume(Unit) else gate.waiters.add(continuation)
                    }
                    continuation.invokeOnCancellation(CancelAction(29, gate, continuation))
                }
            }
            (source as ChoreographerFrameClock).awaitFrame(onFrame)
        }
    }
}
