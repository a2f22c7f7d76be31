package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The queue of what plays next (episodes of a series, the items of a source) with the pending
 * playback request that the player picks up, and the progress of the item playing (position,
 * duration, buffered and played share) for the seek bar.
 */
public final class PlaybackQueue {
    public final List items = new ArrayList();
    public int selectionIndex;
    public boolean autoSelect = true;
    public String currentSourceId;
    public final Request request = new Request();
    /** Bumped after every request change, once all request fields are set. */
    public final MutableStateFlow<Integer> requestVersion = StateFlowKt.MutableStateFlow(0);

    public final MutableStateFlow positionFlow = StateFlowKt.MutableStateFlow(0L);
    public final MutableStateFlow durationFlow = StateFlowKt.MutableStateFlow(0L);
    public final MutableStateFlow bufferedFlow = StateFlowKt.MutableStateFlow(0L);
    /** Played share 0..1. */
    public final MutableStateFlow progressFlow = StateFlowKt.MutableStateFlow(0f);

    public PlaybackQueue() {
    }

    public void setItems(List newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        selectionIndex = 0;
    }

    public void selectSource(String sourceId) {
        currentSourceId = sourceId;
    }

    /** Publishes the playing item's times; the share is position / duration. */
    public void updateProgress(long positionMs, long durationMs, long bufferedMs) {
        positionFlow.setValue(Math.max(0L, positionMs));
        durationFlow.setValue(Math.max(0L, durationMs));
        bufferedFlow.setValue(Math.max(0L, bufferedMs));
        progressFlow.setValue(durationMs > 0 ? Math.min(1f, Math.max(0f, positionMs / (float) durationMs)) : 0f);
    }

    /** Empties the queue and drops any pending request. */
    public void clear() {
        items.clear();
        selectionIndex = 0;
        currentSourceId = null;
        request.reset();
        requestVersion.setValue(requestVersion.getValue() + 1);
        updateProgress(0L, 0L, 0L);
    }

    public List getItems() {
        return Collections.unmodifiableList(items);
    }

    /** The request the player takes next: source, mode, and whether it is pending or consumed. */
    public static final class Request {
        public Object source;
        public long playbackMode;
        public boolean pending;
        public boolean consumed;

        void reset() {
            source = null;
            playbackMode = 0L;
            pending = false;
            consumed = false;
        }
    }
}
