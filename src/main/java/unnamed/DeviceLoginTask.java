package unnamed;

import android.content.res.Resources;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

/**
 * The sign-in form's suspend block as the Java screens launch it (CoroutineScope receiver, then the
 * continuation): the first form signs in with the typed user name and password (DeviceLoginTask.kt's
 * submit, which fills the device list on a device limit), the second signs in again replacing the
 * chosen device (forceLogin). Both are built as the compiled lambda is: captured values, then a
 * completion (null).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DeviceLoginTask implements Function2 {
    private final Function2 block;

    public DeviceLoginTask(Resources resources, BridgeServer server, zw3 isLoading, zw3 error, zw3 statusMessage,
            zw3 username, zw3 password, zw3 loginResult, zw3 devicesWithStatus, Continuation completion) {
        this.block = DeviceLoginTaskKt.submit(resources, server, (MutableState) isLoading, (MutableState) error,
                (MutableState) statusMessage, (MutableState) username, (MutableState) password,
                (MutableState) loginResult, (MutableState) devicesWithStatus);
    }

    public DeviceLoginTask(BridgeServer server, JSONObject device, Resources resources, zw3 isLoading, zw3 error,
            zw3 username, zw3 password, zw3 loginResult, zw3 devicesWithStatus, Continuation completion) {
        this.block = DeviceLoginTaskKt.forceLogin(server, device, resources, (MutableState) isLoading,
                (MutableState) error, (MutableState) username, (MutableState) password, (MutableState) loginResult,
                (MutableState) devicesWithStatus);
    }

    /** Runs the block in [scope]; suspends as it does. */
    @Override
    public Object invoke(Object scope, Object continuation) {
        return block.invoke(scope, continuation);
    }
}
