/*
 * b() runs one confirm action chosen by step and then sets dialogState to Dialog.NONE. Step 0
 * calls repository.setEnabled(true) directly. Steps 1, 2 and 3 build RepoActionTask with 3, 2 and
 * 1, and any other step builds it with 0; each of these hands the task and the repository's
 * ViewModel scope to db7.L.
 */
package tv.own.owntv.features.settings;

import unnamed.RepoActionTask;
import unnamed.StreamRepository;
import unnamed.db7;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

/** Confirm actions of the settings dialogs: [step] picks the repository
 * action to run before the dialog closes. */
public final class RunSettingCommand implements ActionHandler {
    /**
     * Any value outside 0 to 3, negatives included, reaches the default branch and builds
     * RepoActionTask(0).
     */
    public final int step;
    public final StreamRepository repository;
    public final zw3 dialogState;

    public RunSettingCommand(StreamRepository repository, zw3 dialogState, int step) {
        this.step = step;
        this.repository = repository;
        this.dialogState = dialogState;
    }

    @Override
    public final Object b() { switch (step) {
        case 0: { repository.setEnabled(true); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; }
        case 1: { db7.L(ViewModelKt.getViewModelScope(repository), null, null, new RepoActionTask(3, null, repository), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; }
        case 2: { db7.L(ViewModelKt.getViewModelScope(repository), null, null, new RepoActionTask(2, null, repository), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; }
        case 3: { db7.L(ViewModelKt.getViewModelScope(repository), null, null, new RepoActionTask(1, null, repository), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; }
        default: { db7.L(ViewModelKt.getViewModelScope(repository), null, null, new RepoActionTask(0, null, repository), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; }
    } }
}
