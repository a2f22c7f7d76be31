/*
 * Turns wheel-style scroll frames into queued scroll deltas and plays them out as animated
 * scrolls, ending with a velocity report. shouldFling scales a frame's summed delta by the
 * platform scroll factors, checks that the scrollable can move that way, and queues the result on
 * the channel. handleScrollEvent picks the pass on which to queue and consume. performFling merges
 * the given delta with any waiting ones, feeds them to the shared velocity tracker and scrolls.
 * performFlingInner waits for the next queued delta and resets the shared state. Offsets pack x as
 * float bits in the upper 32 bits and y in the lower 32 bits.
 */
package unnamed

import android.os.Build
import android.view.ViewConfiguration
import androidx.compose.foundation.gestures.Orientation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class FlingGestureHandler(
    checks: PointerChecks,
    val viewConfig: ViewConfig,
    stopListener: ScrollStopListener,
    density: ScreenDensity
) : GestureBase(checks, stopListener, density) {

    /**
     * Unlimited capacity, so trySend never fails because the channel is full.
     */
    val velocityChannel: Channel<ScrollDelta> = Channel(Int.MAX_VALUE)
    /**
     * Set only in startFling, and only while it is still null, so at most one job is launched
     * while it holds a value.
     */
    var flingJob: Job? = null

    fun scrollBy(scope: PointerChecksScope, delta: Float): Float {
        val checks = pointerChecks
        // The main-axis delta is reversed if needed and widened to an offset, and the dispatched
        // result is converted back the same way.
        val offset = checks.toOffset(checks.reverseIfNeeded(delta))
        val scopeChecks = scope.checks
        return checks.toFloat(checks.reverseOffsetIfNeeded(scopeChecks.dispatchScroll(scopeChecks.scrollScope, offset, 1)))
    }

    suspend fun performFling(checks: PointerChecks, delta: ScrollDelta, speed: Float, speedLimit: Float) {
        val tracker = velocityTracker
        // These Ref holders are shared with FlingBlock, so its updates, such as to the remaining
        // distance, are visible here after scrollWith returns.
        val event = Ref.ObjectRef<ScrollDelta>()
        event.element = delta
        tracker.xTracker.addDataPoint(delta.uptimeMillis, Float.fromBits((delta.offset shr 32).toInt()))
        tracker.yTracker.addDataPoint(delta.uptimeMillis, Float.fromBits((delta.offset and 0xffffffffL).toInt()))
        // Deltas queued since this one are merged in, so a burst of wheel ticks becomes a single
        // scroll.
        val pending = sumPending(velocityChannel)
        if (pending != null) {
            tracker.xTracker.addDataPoint(pending.uptimeMillis, Float.fromBits((pending.offset shr 32).toInt()))
            tracker.yTracker.addDataPoint(pending.uptimeMillis, Float.fromBits((pending.offset and 0xffffffffL).toInt()))
            event.element = event.element.merge(pending)
        }
        val remaining = Ref.FloatRef()
        remaining.element = checks.toFloat(checks.reverseOffsetIfNeeded(event.element.offset))
        // Nothing meaningful is left to scroll, so no animation runs and no velocity is reported.
        if (isNearZero(remaining.element)) {
            return
        }
        val animationState = Ref.ObjectRef<Any?>()
        animationState.element = animationStateOf(0.0f)
        scrollWith(FlingBlock(remaining, animationState, event, speed, this, speedLimit, checks, null))

        var velocity = velocityOf(
                tracker.xTracker.calculateVelocity(Float.MAX_VALUE),
                tracker.yTracker.calculateVelocity(Float.MAX_VALUE)
        )
        // Without tracked velocity, derive one from the distance left to scroll
        if (PackedVelocity.isZero(velocity)) {
            // For example, 250 px left with speedLimit 10 gives min(2.5, 10) = 2.5 and a velocity
            // of ±2500 on the main axis only.
            val amount = Math.min(Math.abs(remaining.element) / 100.0f, speedLimit)
            val value = checks.reverseIfNeeded(Math.signum(remaining.element)) * amount * 1000.0f
            velocity = if (value == 0.0f) {
                0L
            } else if (checks.orientation == Orientation.Horizontal) {
                velocityOf(value, 0.0f)
            } else {
                velocityOf(0.0f, value)
            }
        }
        stopListener.onScrollStopped(PackedVelocity(velocity))
    }

    internal suspend fun performFlingInner(
        event: Ref.ObjectRef<ScrollDelta>,
        remaining: Ref.FloatRef,
        checks: PointerChecks,
        animationState: Ref.ObjectRef<Any?>,
        timeoutMillis: Long
    ): Boolean {
        if (timeoutMillis < 0L) {
            return false
        }
        // A null result means the timeout passed with no new delta, which ends the loop with
        // false.
        val next = withTimeoutOrNull(timeoutMillis, ReceiveScrollBlock(this, null, 17))
        return if (next != null) {
            val immediate = event.element.immediate
            // The new delta replaces the previous event but keeps its immediate flag.
            event.element = ScrollDelta(next.offset, next.uptimeMillis, immediate)
            remaining.element = checks.mainAxisValue(checks.reverseOffsetIfNeeded(next.offset))
            animationState.element = animationStateOf(0.0f)
            val tracker = velocityTracker
            tracker.xTracker.addDataPoint(next.uptimeMillis, Float.fromBits((next.offset shr 32).toInt()))
            tracker.yTracker.addDataPoint(next.uptimeMillis, Float.fromBits((next.offset and 0xffffffffL).toInt()))
            // Returns true only when the new delta still leaves a distance that is not near zero.
            !isNearZero(remaining.element)
        } else {
            false
        }
    }

    fun shouldFling(zp: FrameData): Boolean {
        val density = density
        val configuration = viewConfig.configuration as ViewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // Android 8.1 and later use the configured scaled scroll factors, while older versions use
        // 64 dp in pixels. The value is negated, so a positive wheel reading yields a negative
        // offset.
        val verticalFactor = -(if (sdk > 26) configuration.scaledVerticalScrollFactor else density.dpToPx(64.0f))
        val horizontalFactor = -(if (sdk > 26) configuration.scaledHorizontalScrollFactor else density.dpToPx(64.0f))

        val changes = zp.changes
        var total = PackedOffset(0L)
        for (i in 0 until changes.size) {
            total = PackedOffset(PackedOffset.plus(total.value, changes[i].scrollDelta))
        }
        val sum = total.value
        val x = Float.fromBits((sum shr 32).toInt()) * horizontalFactor
        val y = Float.fromBits((sum and 0xffffffffL).toInt()) * verticalFactor
        val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        val checks = pointerChecks
        val axisValue = checks.mainAxisValue(checks.reverseOffsetIfNeeded(offset))
        var canScroll = false
        // A zero main-axis value cannot scroll either way, so it is never queued.
        if (axisValue != 0.0f) {
            val state = checks.scrollableState
            canScroll = if (axisValue > 0.0f) state.canScrollForward() else state.canScrollBackward()
        }
        if (canScroll) {
            val delta = ScrollDelta(offset, zp.changes.first().uptimeMillis, false)
            // Returns true when the delta was queued.
            return !velocityChannel.trySend(delta).isFailure
        }
        // If the content cannot move, the frame is still claimed while a scroll is already in
        // progress.
        return isScrolling
    }

    fun handleScrollEvent(zp: FrameData, pass: EventPass, size: Long) {
        // 6 is the scroll event type
        if (zp.type == 6) {
            val changes = zp.changes
            for (i in 0 until changes.size) {
                // If any change was already consumed, another handler owns this frame and it is
                // left alone.
                if (changes[i].isConsumed()) {
                    return
                }
            }
            // While a scroll runs, the frame is claimed on the Initial pass, even when nothing was
            // queued.
            if (pass == EventPass.Initial && isScrolling) {
                shouldFling(zp)
                GestureBase.consumeAll(zp)
            }
            // When idle, the frame is consumed on the Main pass only if its delta was queued.
            if (pass == EventPass.Main && !isScrolling && shouldFling(zp)) {
                GestureBase.consumeAll(zp)
            }
        }
    }

    fun startFling(scope: CoroutineScope) {
        if (flingJob == null) {
            flingJob = scope.launch(block = ApiClient(this, null, 20))
        }
    }

    companion object {
        // Merges every delta currently waiting in the channel, or null if none is waiting
        fun sumPending(channel: Channel<ScrollDelta>): ScrollDelta? {
            val poll = PollScrollDelta(channel, 0)
            var sum: ScrollDelta? = null
            // Each poll takes one waiting delta, and the sequence ends at the first null, so the
            // channel is drained without suspending.
            val events = iterator(YieldUntilNull(poll, null, 2))
            while (events.hasNext()) {
                var next = events.next()
                if (sum != null) {
                    next = sum.merge(next)
                }
                sum = next
            }
            return sum
        }
    }
}
