package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * View model of the setup wizard. Its steps (create a profile, add a source or pick existing
 * sources, import or restore a backup) run through the wizard's {@link SyncManager}, whose state
 * the wizard shows; the callers name it {@link #sync} and {@link #steps} (one object). The
 * add-source, import and restore steps run their work through {@link #launch}; the job last started
 * is kept in {@link #pendingJob}, so that going back can cancel it.
 */
public final class SetupViewModel extends ViewModel {
    /** The wizard's sync manager: profile registration, add source, sync of picked sources, backup. */
    public final SyncManager sync;
    /** The same sync manager, under the name that the step actions use to reset it. */
    public final SyncManager steps;
    /** Where a new source is stored and linked to the wizard's profile (the Koin SourceStore). */
    public final SourceStore sources;
    /** The work last started by launch, or null. */
    public Job pendingJob;

    public SetupViewModel(SyncManager sync, SourceStore sources) {
        sync.getClass();
        sources.getClass();
        this.sync = sync;
        this.steps = sync;
        this.sources = sources;
    }

    /** Starts the suspend block in the view model's scope and keeps its job as pendingJob. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Job launch(Function2 block) {
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        pendingJob = job;
        return job;
    }

    /** The same as launch, under the name that the form callbacks use. */
    public Job run(Function2 block) {
        return launch(block);
    }
}
