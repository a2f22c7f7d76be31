/*
 * A no-argument action that, when invoked, hands a ConfigLaunchBlock to ImportHelper.launchConfig.
 * It passes the stored coroutine scope and the success and failure states alongside the block. The
 * block is built from the API client, the JSON object and three state holders. Its mode is 0 when
 * kind is 0 and 1 for any other kind.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import org.json.JSONObject;

public final class ConfigLaunchAction implements ActionHandler {
    public final int kind;
    public final ApiClient3 context;
    public final JSONObject json;
    public final zw3 groupId;
    public final zw3 isRefreshing;
    public final CoroutineScope scope;
    public final zw3 onSuccess;
    public final zw3 onFailure;
    public final zw3 name;

    /**
     * The parameter order differs from the field order, and kind comes last. Callers must keep
     * name before groupId and isRefreshing in the argument list.
     */
    public ConfigLaunchAction(ApiClient3 context, JSONObject json, zw3 name, zw3 groupId, zw3 isRefreshing, CoroutineScope scope, zw3 onSuccess, zw3 onFailure, int kind) {
        this.kind = kind;
        this.context = context;
        this.json = json;
        this.name = name;
        this.groupId = groupId;
        this.isRefreshing = isRefreshing;
        this.scope = scope;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        zw3 failure = this.onFailure;
        zw3 success = this.onSuccess;
        CoroutineScope coroutineScope = this.scope;
        switch (kind) {
            case 0:
                // Each invoke builds a new block, so repeated calls each pass a separate block to
                // launchConfig.
                ImportHelper.launchConfig(coroutineScope, success, failure, new ConfigLaunchBlock(this.context, this.json, this.name, this.groupId, this.isRefreshing, null, 0));
                return unit;
            // Every kind other than 0 builds the block with mode 1, so kind 1 and any larger value
            // behave alike.
            default:
                ImportHelper.launchConfig(coroutineScope, success, failure, new ConfigLaunchBlock(this.context, this.json, this.name, this.groupId, this.isRefreshing, null, 1));
                return unit;
        }
    }
}
