/*
 * Handles the two ways of importing during setup, with the variant fixed by the constructor used.
 * Variant 0 receives a Set of selections, starts a SelectionCoroutine through
 * SetupViewModel.launch, and sets the step fields to EXISTING and IMPORTING. Variant 1 receives a
 * File and starts an ImportBackupCoroutine in the scope that ScopeProvider gives for the view
 * model, passing it the stored resumer. It then sets IMPORT_BACKUP.
 */
package tv.own.owntv.features.setup;

import java.io.File;
import java.util.Set;

import unnamed.CoroutineBuilder;
import unnamed.CoroutineResumer;
import unnamed.ImportBackupCoroutine;
import unnamed.zw3;
import unnamed.ScopeProvider;
import unnamed.SelectionCoroutine;
import unnamed.SetupViewModel;
import kotlin.Unit;

public final class ImportSelectionAction implements CoroutineResumer {
    // Selects which action body runs.
    public final int variant;
    public final SetupViewModel viewModel;
    /**
     * Holds the zw3 that receives IMPORTING in variant 0, or the CoroutineResumer given to the
     * backup coroutine in variant 1.
     */
    public final Object payload;
    public final zw3 stepState;

    /**
     * Note the order: the third argument becomes payload and the second becomes stepState.
     */
    public ImportSelectionAction(SetupViewModel m, zw3 n, zw3 o) {
        variant = 0;
        viewModel = m;
        stepState = n;
        payload = o;
    }

    public ImportSelectionAction(SetupViewModel m, CoroutineResumer o, zw3 n) {
        variant = 1;
        viewModel = m;
        payload = o;
        stepState = n;
    }

    @Override
    public final Object invoke(Object o) {
        if (variant == 0) {
            zw3 importingState = (zw3) payload;
            final Set selection = (Set) o;
            // A null selection throws here, before the launch or any step change.
            selection.getClass();
            viewModel.launch(new SelectionCoroutine(viewModel, selection, null, 10));
            // stepState is set to EXISTING before the second field gets IMPORTING, and both happen
            // after launch returns.
            stepState.setValue(Step.EXISTING);
            importingState.setValue(Step.IMPORTING);
        } else {
            CoroutineResumer resumer = (CoroutineResumer) payload;
            final File file = (File) o;
            // Both the file and the stored resumer must be non-null; either one being null stops
            // the action before the launch.
            file.getClass();
            resumer.getClass();
            // This branch launches through CoroutineBuilder with the scope of the view model
            // instead of viewModel.launch.
            CoroutineBuilder.launch(ScopeProvider.scopeOf(viewModel), null, null, new ImportBackupCoroutine(viewModel, file, resumer, null, 9), 3);
            stepState.setValue(Step.IMPORT_BACKUP);
        }
        return Unit.INSTANCE;
    }
}
