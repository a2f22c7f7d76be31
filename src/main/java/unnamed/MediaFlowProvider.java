package unnamed;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import tv.own.owntv.core.model.MediaType;

/** Per-profile flows of media state (Koin singleton, built with the android context). */
public final class MediaFlowProvider {
    public final Context context;
    /** Hide and rename state per "profileId:type"; kept for the life of the process. */
    private final ConcurrentHashMap<String, MutableStateFlow<WatchState>> watchStates = new ConcurrentHashMap<>();

    public MediaFlowProvider(Context context) {
        this.context = context;
    }

    /** The hide and rename state of one profile for one content type (empty until set). */
    public Flow<WatchState> flowFor(long profileId, MediaType type) {
        return state(profileId, type);
    }

    /** Replaces the hide and rename state of one profile for one content type by what {@code change} makes of it (the shell's content menu). */
    public void update(long profileId, MediaType type, kotlin.jvm.functions.Function1<WatchState, WatchState> change) {
        MutableStateFlow<WatchState> state = state(profileId, type);
        state.setValue(change.invoke(state.getValue()));
    }

    private MutableStateFlow<WatchState> state(long profileId, MediaType type) {
        return watchStates.computeIfAbsent(profileId + ":" + type.name(), key -> StateFlowKt.MutableStateFlow(new WatchState()));
    }
}
