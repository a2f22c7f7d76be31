package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * View model of the setup wizard. The add-source, import and restore steps run their work through
 * {@link #launch}; the job last started is kept in {@link #pendingJob}, so that going back can
 * cancel it.
 */
public final class SetupViewModel extends ViewModel {
    /** The work last started by launch, or null. */
    public Job pendingJob;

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
