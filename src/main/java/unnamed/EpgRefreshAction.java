/*
 * A five-argument callback that starts an EPG refresh from three strings, an EpgAutoRefresh
 * setting and a boolean. If the loading state holds no EpgSource, it launches one ApiRequest
 * coroutine with all five values. Otherwise it launches three coroutines on that source:
 * ProgramSyncCoroutine2, ChannelRefreshCoroutine and AppSyncContinuation. In both cases it then
 * sets the refreshing flag to false and clears the loading state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

import tv.own.owntv.core.settings.EpgAutoRefresh;

public final class EpgRefreshAction implements Function5<Object, Object, Object, Object, Object, Object> {
    public final CoroutineScope3 scope;
    public final zw3 loadingState;
    public final zw3 refreshingState;

    public EpgRefreshAction(CoroutineScope3 coroutineScope3, zw3 mutableState, zw3 mutableState2) {
        this.scope = coroutineScope3;
        this.loadingState = mutableState;
        this.refreshingState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        String str = (String) obj;
        String str2 = (String) obj2;
        String str3 = (String) obj3;
        EpgAutoRefresh epgAutoRefresh = (EpgAutoRefresh) obj4;
        boolean booleanValue = ((Boolean) obj5).booleanValue();
        zw3 mutableState = this.loadingState;
        // The pending source has to be captured here, because the loading state is set to null at
        // the end of this call.
        EpgSource value = (EpgSource) mutableState.getValue();
        if (value == null) {
            CoroutineLauncher.launch(ScopeProvider.scopeOf(this.scope), null, null, new ApiRequest(this.scope, str, str2, str3, epgAutoRefresh, booleanValue, null), 3);
        } else {
            // Only ProgramSyncCoroutine2 gets the three strings. The auto-refresh setting goes
            // only to ChannelRefreshCoroutine, and the boolean only to AppSyncContinuation.
            CoroutineLauncher.launch(ScopeProvider.scopeOf(this.scope), null, null, new ProgramSyncCoroutine2(value, str, str2, str3, this.scope, null, 1), 3);
            CoroutineLauncher.launch(ScopeProvider.scopeOf(this.scope), null, null, new ChannelRefreshCoroutine(this.scope, value, epgAutoRefresh, null, 16), 3);
            CoroutineLauncher.launch(ScopeProvider.scopeOf(this.scope), null, null, new AppSyncContinuation(this.scope, value, booleanValue, null, 4), 3);
        }
        // Both states are reset as soon as the launch calls return. Nothing here waits for the
        // launched coroutines.
        this.refreshingState.setValue(Boolean.FALSE);
        mutableState.setValue(null);
        return Unit.INSTANCE;
    }
}
