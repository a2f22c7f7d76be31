/*
 * A deferred action that, when run, starts a RowLoadCoroutine through LaunchHelpers.guardedLaunch
 * on the stored CoroutineScope and returns Unit. The JSONObject constructor sets kind 1 and the
 * other constructor sets kind 0, and each stores its StateHolders in a different field order,
 * which run follows when it splits them between the coroutine and guardedLaunch. In both kinds,
 * the holders passed before the scope go to the coroutine and the three passed after it go to
 * guardedLaunch, in argument order.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import org.json.JSONObject;

public final class RowLoadTask implements ActionHandler {

    public final int kind;

    public final NativeSession session;

    // The JSON payload for kind 1, a further state holder for kind 0.
    public final Object extra;

    public final StateHolder firstState;

    public final StateHolder secondState;

    public final StateHolder thirdState;

    public final StateHolder fourthState;

    public final StateHolder fifthState;

    public final CoroutineScope scope;

    public final StateHolder sixthState;

    public final StateHolder seventhState;

    public final StateHolder eighthState;

    /**
     * Kind 1: the five holders before the scope fill firstState..fifthState, the three after it
     * fill sixthState..eighthState, and the JSONObject goes into extra.
     */
    public RowLoadTask(NativeSession context, JSONObject jSONObject, StateHolder mutableState, StateHolder mutableState2, StateHolder mutableState3, StateHolder mutableState4, StateHolder mutableState5, CoroutineScope coroutineScope, StateHolder mutableState6, StateHolder mutableState7, StateHolder mutableState8) {
        this.kind = 1;
        this.session = context;
        this.extra = jSONObject;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.scope = coroutineScope;
        this.sixthState = mutableState6;
        this.seventhState = mutableState7;
        this.eighthState = mutableState8;
    }

    /**
     * Kind 0: the six holders before the scope fill firstState..sixthState, and of the three after
     * it, the last goes into extra, not a JSON object.
     */
    public RowLoadTask(NativeSession nativeSession, StateHolder mutableState, StateHolder mutableState2, StateHolder mutableState3, StateHolder mutableState4, StateHolder mutableState5, StateHolder mutableState6, CoroutineScope coroutineScope, StateHolder mutableState7, StateHolder mutableState8, StateHolder mutableState9) {
        this.kind = 0;
        this.session = nativeSession;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.sixthState = mutableState6;
        this.scope = coroutineScope;
        this.seventhState = mutableState7;
        this.eighthState = mutableState8;
        this.extra = mutableState9;
    }

    @Override // unnamed.ActionHandler
    public final Object run() {
        int i2 = this.kind;
        Unit unit = Unit.INSTANCE;
        StateHolder mutableState = this.eighthState;
        StateHolder mutableState2 = this.seventhState;
        CoroutineScope coroutineScope = this.scope;
        Object retriever = this.extra;
        // Kind 0 passes firstState..sixthState to the coroutine, and seventhState, eighthState and
        // the holder in extra to guardedLaunch. Any other kind passes the JSON and
        // firstState..fifthState to the coroutine, and sixthState..eighthState to guardedLaunch.
        switch (i2) {
            case 0:
                // The cast of extra to StateHolder holds because only the kind-0 constructor
                // reaches this branch, and it stores a StateHolder there.
                LaunchHelpers.guardedLaunch(coroutineScope, mutableState2, mutableState, (StateHolder) retriever, new RowLoadCoroutine(this.session, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, null));
                return unit;
            default:
                // extra must be a JSONObject here, which the kind-1 constructor ensures.
                RowLoadCoroutine block = new RowLoadCoroutine(this.session, (JSONObject) retriever, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, null);
                LaunchHelpers.guardedLaunch(coroutineScope, this.sixthState, mutableState2, mutableState, block);
                return unit;
        }
    }
}
