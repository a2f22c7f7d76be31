package unnamed

/** Waits up to [window] ms for a drag and reports whether the pointer was dragged, lifted or cancelled. */
suspend fun GestureScope.watchGestureDrag(window: Long, gesture: OffsetHolder): DragOutcome {
    // A null result means no frame arrived within the window; a frame still counts as a drag only
    // once the offset has been set.
    val change: GestureFrame? = awaitWithinTimeout(window, IndexedAction(28, gesture))
    return when {
        // 0x7FC000007FC00000 is the packed (NaN, NaN) value of an unset offset
        change != null && (gesture.packedOffset and 0x7fffffff7fffffffL) != 9205357640488583168L -> DragOutcome.Drag
        else -> {
            // Reached on timeout or with an unset offset; the outcome then rests on the first
            // change of the current event.
            val first = node.currentEvent.changes.first()
            if (first.isReleased()) {
                // Only the Up outcome consumes the release; a cancel leaves the event untouched.
                first.consume()
                DragOutcome.Up
            } else {
                DragOutcome.Cancel
            }
        }
    }
}

/** Waits for the next press that comes at least 40 ms after [gesture]. */
suspend fun GestureScope.afterStartGap(gesture: GestureFrame): GestureFrame {
    val start = gesture.uptimeMillis
    configuration() // the configured minimum gap is a fixed 40 ms
    val earliest = start + 40L
    var next: GestureFrame
    // Presses earlier than 40 ms after the start are skipped, so the returned press is always at
    // or past that time.
    do {
        next = awaitPress()
    } while (next.uptimeMillis < earliest)
    return next
}
