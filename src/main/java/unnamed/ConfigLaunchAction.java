package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import org.json.JSONObject;

/**
 * No-argument action that launches a ConfigLaunchBlock in scope, reporting through onSuccess and
 * onFailure.
 */
public final class ConfigLaunchAction implements ActionHandler {
    public final int kind;
    public final ApiClient3 context;
    public final JSONObject json;
    public final MutableState groupId;
    public final MutableState isRefreshing;
    public final CoroutineScope scope;
    public final MutableState onSuccess;
    public final MutableState onFailure;
    public final MutableState name;

    public ConfigLaunchAction(ApiClient3 context, JSONObject json, MutableState name, MutableState groupId, MutableState isRefreshing, CoroutineScope scope, MutableState onSuccess, MutableState onFailure, int kind) {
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

    /**
     * A new block is built on every invoke; nothing is cached between calls.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState failure = this.onFailure;
        MutableState success = this.onSuccess;
        CoroutineScope coroutineScope = this.scope;
        // The kinds differ only in the mode, 0 or 1, given to ConfigLaunchBlock; every kind other
        // than 0 uses mode 1.
        switch (kind) {
            case 0:
                ImportHelper.launchConfig(coroutineScope, success, failure, new ConfigLaunchBlock(this.context, this.json, this.name, this.groupId, this.isRefreshing, null, 0));
                return unit;
            default:
                ImportHelper.launchConfig(coroutineScope, success, failure, new ConfigLaunchBlock(this.context, this.json, this.name, this.groupId, this.isRefreshing, null, 1));
                return unit;
        }
    }
}
