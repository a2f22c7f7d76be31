/*
 * Switches the shell to a MainSection. It first runs fullscreenAction when the player is
 * FULLSCREEN, and resets the search inputs when the target is SEARCH. It then forwards the section
 * to sectionAction. Last, it launches an AsyncAction built from payload in the given scope. A new
 * coroutine is launched on every call, even when the section has not changed.
 */
package tv.own.owntv.features.shell;

import kotlinx.coroutines.CoroutineScope;
import tv.own.owntv.core.nav.MainSection;

import unnamed.ActionHandler;
import unnamed.as1;
import unnamed.CoroutineBuilder;
import unnamed.CoroutineResumer;
import unnamed.zw3;
import unnamed.SearchController;
import unnamed.AsyncAction;
import kotlin.Unit;

public final class SectionChangeAction implements CoroutineResumer {
    public final ActionHandler fullscreenAction;
    public final SearchController searchController;
    public final CoroutineResumer sectionAction;
    public final CoroutineScope scope;
    public final zw3 modeState;
    public final zw3 queryState;
    public final zw3 flagState;
    public final as1 payload;

    public SectionChangeAction(ActionHandler fullscreenAction, SearchController searchController, CoroutineResumer sectionAction, CoroutineScope scope, zw3 modeState, zw3 queryState, zw3 flagState, as1 payload) {
        this.fullscreenAction = fullscreenAction;
        this.searchController = searchController;
        this.sectionAction = sectionAction;
        this.scope = scope;
        this.modeState = modeState;
        this.queryState = queryState;
        this.flagState = flagState;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o) {
        final MainSection section = (MainSection) o;
        // A null section throws here, before fullscreenAction or any search state is touched.
        section.getClass();
        // fullscreenAction runs only in FULLSCREEN, and always before sectionAction receives the
        // section.
        if ((PlayerMode) modeState.getValue() == PlayerMode.FULLSCREEN) {
            fullscreenAction.invoke();
        }
        if (section == MainSection.SEARCH) {
            // Only SEARCH clears its inputs: the controller gets an empty query, queryState gets
            // FALSE, and flagState is passed with false to ShellStates.setFlagState. Other
            // sections keep all three as they were.
            searchController.setQuery("");
            queryState.setValue(Boolean.FALSE);
            ShellStates.setFlagState(flagState, false);
        }
        sectionAction.invoke(section);
        // The launch comes after sectionAction returns, so an exception there means no coroutine
        // is started.
        AsyncAction sectionCoroutine = new AsyncAction(payload, null, 22);
        CoroutineBuilder.launch(scope, null, null, sectionCoroutine, 3);
        return Unit.INSTANCE;
    }
}
