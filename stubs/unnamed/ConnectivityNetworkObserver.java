// Stand-in name for coil3.network.ConnectivityCheckerApi23 (R8-renamed). The real class is
// package-private in coil-network-core, so this implements the real coil3.network.ConnectivityChecker
// interface and does the same check: online while the active network has the INTERNET capability.
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import coil3.network.ConnectivityChecker;

public final class ConnectivityNetworkObserver implements ConnectivityChecker {
    private final ConnectivityManager connectivityManager;

    public ConnectivityNetworkObserver(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public boolean isOnline() {
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
