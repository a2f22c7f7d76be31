/*
 * Receives telephony display-info changes once registered with
 * TelephonyManager.registerTelephonyCallback, and reduces each change to one integer for the
 * stored NetworkTypeListener, its only state.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeListener callback;

    public NetworkTypeCallback(NetworkTypeListener networkTypeListener) {
        this.callback = networkTypeListener;
    }

    @Override // android.telephony.TelephonyCallback.DisplayInfoListener
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        // Override network types 3, 4 and 5 report 10, all others 5.
        boolean isNr = telephonyDisplayInfo.getOverrideNetworkType() == 3 || telephonyDisplayInfo.getOverrideNetworkType() == 4 || telephonyDisplayInfo.getOverrideNetworkType() == 5;
        // The boolean picks a multiplier of 2 or 1, so update is only ever given 10 or 5.
        this.callback.update((isNr ? 2 : 1) * 5);
    }
}
