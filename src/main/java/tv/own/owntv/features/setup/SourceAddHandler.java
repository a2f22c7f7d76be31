/*
 * Receives the M3U form values as six untyped arguments and casts the first five. It picks a
 * source name and starts a SourceAddCoroutine on the SetupViewModel. It then records ADD_SOURCE as
 * the back step and shows IMPORTING. The arguments are positional: name, URL, EPG URL, output URL,
 * then ContentSelection, matching the order SourceSyncAction passes.
 */
package tv.own.owntv.features.setup;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;
import unnamed.zw3;
import unnamed.SourceAddCoroutine;
import unnamed.StringSearch;
import unnamed.SetupViewModel;
import unnamed.ContentSelection;

public final class SourceAddHandler implements Function6 {

    public final SetupViewModel controller;

    public final String defaultName;

    public final zw3 backStep;

    public final zw3 step;

    public SourceAddHandler(SetupViewModel syncController, String defaultName, zw3 backStep, zw3 step) {
        this.controller = syncController;
        this.defaultName = defaultName;
        this.backStep = backStep;
        this.step = step;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        // A wrong argument type fails here with ClassCastException, before any state changes.
        String name = (String) obj;
        String url = (String) obj2;
        String epgUrl = (String) obj3;
        String outputUrl = (String) obj4;
        ContentSelection syncOptions = (ContentSelection) obj5;
        // Example: a name of "  " becomes defaultName, while "News" stays "News".
        String sourceName = StringSearch.isBlank(name) ? this.defaultName : name;
        SetupViewModel syncController = this.controller;
        syncController.run(new SourceAddCoroutine(syncController, sourceName, url, epgUrl, outputUrl, syncOptions, null, 1));
        this.backStep.setValue(Step.ADD_SOURCE);
        this.step.setValue(Step.IMPORTING);
        return Unit.INSTANCE;
    }
}
