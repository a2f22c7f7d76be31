/*
 * Deferred action that starts one of four home-screen background jobs, chosen by kind, which is
 * fixed by the constructor used. The constructors put their differently typed arguments into the
 * shared untyped slots primary, secondary and tertiary, so what each slot holds depends on kind,
 * and run casts them back by the same mapping. The zw3 state holders are handed either to the new
 * task or to the launcher that starts it, and run always returns Unit.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import android.content.res.Resources;

import org.json.JSONObject;

public final class HomeDataLoader implements ActionHandler {
    /**
     * Set to 1, 0, 3 or 2 by the four constructors in that order; run switches on it, so no other
     * value can reach run.
     */
    public final int kind;
    public final CoroutineScope scope;
    /**
     * Holds Resources for kind 1, a NativeSession for kinds 0 and 3, and a BridgeServer for kind
     * 2.
     */
    public final Object primary;
    /**
     * Holds a BridgeServer for kind 1, a zw3 for kind 0, a PreviewPlayer for kind 3, and Resources
     * for kind 2.
     */
    public final Object secondary;
    public final zw3 loadingState;
    public final zw3 errorState;
    public final zw3 messageState;
    public final zw3 usernameState;
    public final zw3 selectionState;
    public final zw3 dataState;
    /**
     * Holds a zw3 for kinds 1 and 0, a WatchPartyController for kind 3, and a JSONObject for kind
     * 2.
     */
    public final Object tertiary;

    public HomeDataLoader(CoroutineScope scope, Resources resources, BridgeServer server, zw3 loadingState, zw3 errorState, zw3 messageState, zw3 usernameState, zw3 selectionState, zw3 dataState, zw3 extraState) {
        this.kind = 1;
        this.scope = scope;
        this.primary = resources;
        this.secondary = server;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.messageState = messageState;
        this.usernameState = usernameState;
        this.selectionState = selectionState;
        this.dataState = dataState;
        this.tertiary = extraState;
    }

    /**
     * Kind 0: extraState goes to tertiary and otherState to secondary, and run later passes both
     * to guardedLaunch together with dataState.
     */
    public HomeDataLoader(NativeSession session, zw3 loadingState, zw3 errorState, zw3 messageState, zw3 usernameState, zw3 selectionState, CoroutineScope scope, zw3 dataState, zw3 extraState, zw3 otherState) {
        this.kind = 0;
        this.primary = session;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.messageState = messageState;
        this.usernameState = usernameState;
        this.selectionState = selectionState;
        this.scope = scope;
        this.dataState = dataState;
        this.tertiary = extraState;
        this.secondary = otherState;
    }

    /**
     * Kind 3: the controller, player and session fill tertiary, secondary and primary, and no
     * extra zw3 is kept.
     */
    public HomeDataLoader(WatchPartyController watchPartyController, PreviewPlayer previewPlayer, zw3 loadingState, NativeSession nativeSession, zw3 errorState, zw3 messageState, zw3 usernameState, CoroutineScope scope, zw3 selectionState, zw3 dataState) {
        this.kind = 3;
        this.tertiary = watchPartyController;
        this.secondary = previewPlayer;
        this.loadingState = loadingState;
        this.primary = nativeSession;
        this.errorState = errorState;
        this.messageState = messageState;
        this.usernameState = usernameState;
        this.scope = scope;
        this.selectionState = selectionState;
        this.dataState = dataState;
    }

    /**
     * Kind 2 builds the same DeviceLoginTask type as kind 1, but from a server and a JSON object,
     * and keeps no extra zw3 state.
     */
    public HomeDataLoader(CoroutineScope scope, BridgeServer server, JSONObject json, Resources resources, zw3 loadingState, zw3 errorState, zw3 messageState, zw3 usernameState, zw3 selectionState, zw3 dataState) {
        this.kind = 2;
        this.scope = scope;
        this.primary = server;
        this.tertiary = json;
        this.secondary = resources;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.messageState = messageState;
        this.usernameState = usernameState;
        this.selectionState = selectionState;
        this.dataState = dataState;
    }

    @Override
    public final Object run() {
        Object obj;
        int kind = this.kind;
        zw3 mutableState = this.dataState;
        CoroutineScope coroutineScope = this.scope;
        Object obj2 = this.primary;
        Object obj3 = this.secondary;
        Object obj4 = this.tertiary;
        switch (kind) {
            case 0:
                // The HomeSessionTask gets the session and the five UI states, while dataState,
                // tertiary and secondary go to guardedLaunch itself.
                HomeScreenKt.guardedLaunch(coroutineScope, mutableState, (zw3) obj4, (zw3) obj3, new HomeSessionTask((NativeSession) obj2, this.loadingState, this.errorState, this.messageState, this.usernameState, this.selectionState, null, 1));
                obj = Unit.INSTANCE;
                break;
            case 1:
                // Kind 1 gives DeviceLoginTask every state, dataState and tertiary included, and
                // starts it with CoroutineBuilder.launch on the stored scope.
                CoroutineBuilder.launch(coroutineScope, null, null, new DeviceLoginTask((Resources) obj2, (BridgeServer) obj3, this.loadingState, this.errorState, this.messageState, this.usernameState, this.selectionState, mutableState, (zw3) obj4, null), 3);
                obj = Unit.INSTANCE;
                break;
            case 2:
                // This is a different DeviceLoginTask constructor: it takes the JSON object and
                // passes no tertiary state.
                CoroutineBuilder.launch(coroutineScope, null, null, new DeviceLoginTask((BridgeServer) obj2, (JSONObject) obj4, (Resources) obj3, this.loadingState, this.errorState, this.messageState, this.usernameState, this.selectionState, mutableState, null), 3);
                obj = Unit.INSTANCE;
                break;
            default:
                // Since the constructors only set 0 to 3, this branch means kind 3; the task gets
                // no selectionState or dataState, and those go to ImportHelper.launchWith instead.
                PlayerSessionTask playerSessionTask = new PlayerSessionTask((WatchPartyController) obj4, (PreviewPlayer) obj3, this.loadingState, (NativeSession) obj2, this.errorState, this.messageState, this.usernameState, null);
                ImportHelper.launchWith(coroutineScope, this.selectionState, mutableState, playerSessionTask);
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
