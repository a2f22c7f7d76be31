/*
 * Takes the thirteen values of an add-source form, checks that twelve of them are non-null, and
 * picks the source name. It then passes the values to a SourceCreateCoroutine started through
 * SetupViewModel.launch. After that call returns, it sets stepState to ADD_SOURCE and
 * nextStepState to IMPORTING. The four fields are fixed at construction and are the only context
 * the handler uses.
 */
package tv.own.owntv.features.setup;

import tv.own.owntv.core.sync.SyncScopeChoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function13;
import unnamed.zw3;
import unnamed.SetupViewModel;
import unnamed.SourceCreateCoroutine;
import unnamed.ContentSelection;
import unnamed.StringSearch;

public final class AddSourceAction implements Function13 {
    public final SetupViewModel viewModel;
    public final String fallbackSource;
    public final zw3 stepState;
    public final zw3 nextStepState;

    public AddSourceAction(SetupViewModel viewModel, String fallbackSource, zw3 stepState1, zw3 nextStepState) {
        this.viewModel = viewModel;
        this.fallbackSource = fallbackSource;
        this.stepState = stepState1;
        this.nextStepState = nextStepState;
    }

    @Override
    public final Object invoke(Object nameArg, Object kindArg, Object titleArg, Object xtreamUrlArg, Object xtreamUsernameArg, Object xtreamPasswordArg, Object m3uUrlArg, Object stalkerPortalArg, Object detailsArg, Object flag, Object choiceArg, Object choiceArg1, Object choiceArg2) {
        final String name = (String) nameArg;
        final String kind = (String) kindArg;
        final String title = (String) titleArg;
        final String xtreamUrl = (String) xtreamUrlArg;
        final String xtreamUsername = (String) xtreamUsernameArg;
        final String xtreamPassword = (String) xtreamPasswordArg;
        final String m3uUrl = (String) m3uUrlArg;
        final String stalkerPortal = (String) stalkerPortalArg;
        final ContentSelection details = (ContentSelection) detailsArg;
        final SyncScopeChoice choice = (SyncScopeChoice) choiceArg;
        final SyncScopeChoice choice1 = (SyncScopeChoice) choiceArg1;
        final SyncScopeChoice choice2 = (SyncScopeChoice) choiceArg2;
        // Each getClass call throws NullPointerException on a null argument, so a missing value
        // stops the action before anything is launched or any step changes.
        name.getClass();
        kind.getClass();
        title.getClass();
        xtreamUrl.getClass();
        xtreamUsername.getClass();
        xtreamPassword.getClass();
        m3uUrl.getClass();
        stalkerPortal.getClass();
        details.getClass();
        choice.getClass();
        choice1.getClass();
        choice2.getClass();

        // When StringSearch.isBlank(name) returns true, fallbackSource is used in its place;
        // otherwise the given name is passed on unchanged.
        final String sourceName = StringSearch.isBlank(name) ? fallbackSource : name;
        // The chosen name is checked again because fallbackSource itself may be null; that case
        // also fails before the launch.
        sourceName.getClass();
        // The coroutine gets the view model and the form values in the order received, with
        // sourceName in the slot for name.
        viewModel.launch(new SourceCreateCoroutine(
                viewModel,
                sourceName,
                kind,
                title,
                xtreamUrl,
                xtreamUsername,
                xtreamPassword,
                m3uUrl,
                stalkerPortal,
                details,
                choice,
                choice1,
                choice2,
                null));

        // The steps are written only after launch returns, stepState before nextStepState, so an
        // exception from launch leaves both unchanged.
        stepState.setValue(Step.ADD_SOURCE);
        nextStepState.setValue(Step.IMPORTING);
        return Unit.INSTANCE;
    }
}
