/*
 * Receives the Xtream form values from SourceSyncAction and turns them into a running import. It
 * picks a source name and hands all form values to a SourceImportCoroutine run by the
 * SetupViewModel. It then records ADD_SOURCE in backStep and moves the setup flow to IMPORTING.
 */
package tv.own.owntv.features.setup;

import tv.own.owntv.core.sync.SyncScopeChoice;

import unnamed.zw3;
import unnamed.SourceImportCoroutine;
import unnamed.StringSearch;
import unnamed.SetupViewModel;
import unnamed.SyncHandler;
import unnamed.ContentSelection;

public final class ImportSourceHandler implements SyncHandler {

    public final SetupViewModel controller;

    public final String defaultName;

    public final zw3 backStep;

    public final zw3 step;

    public ImportSourceHandler(SetupViewModel syncController, String defaultName, zw3 backStep, zw3 step) {
        this.controller = syncController;
        this.defaultName = defaultName;
        this.backStep = backStep;
        this.step = step;
    }

    @Override
    public final void invoke(String name, String url, String username, String password, String epgUrl, String outputUrl, ContentSelection syncOptions, SyncScopeChoice syncScope, SyncScopeChoice episodeScope, SyncScopeChoice vodScope, Boolean autoRefresh, Boolean xtreamToggle) {
        // Unboxing happens first, so a null xtreamToggle throws NullPointerException before any
        // import starts.
        boolean toggle = xtreamToggle;
        String sourceName;
        // An empty or whitespace-only name, such as "  ", is replaced by defaultName.
        if (StringSearch.isBlank(name)) {
            sourceName = this.defaultName;
        } else {
            sourceName = name;
        }
        SetupViewModel syncController = this.controller;
        // The import is handed to run before either step state changes, so IMPORTING is only set
        // once the job exists.
        syncController.run(new SourceImportCoroutine(syncController, sourceName, url, username, password, epgUrl, outputUrl, syncOptions, syncScope, episodeScope, vodScope, toggle, null));
        this.backStep.setValue(Step.ADD_SOURCE);
        this.step.setValue(Step.IMPORTING);
    }
}
