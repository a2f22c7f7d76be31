/*
 * Builds a connectivity checker for Coil's network layer from a Context. It returns a
 * ConnectivityNetworkObserver when a ConnectivityManager exists and the network-state permission
 * is granted, and ConnectivityChecker.ONLINE otherwise. The shared instance is a function
 * reference to ConnectivityChecker(Context), so it can be passed wherever a one-argument function
 * is expected.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import coil3.network.ConnectivityChecker;
import coil3.network.ConnectivityCheckerKt;
import kotlin.jvm.internal.FunctionReferenceImpl;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityCheckerFactory extends FunctionReferenceImpl implements CoroutineResumer {
    public static final ConnectivityCheckerFactory instance = new ConnectivityCheckerFactory(1, ConnectivityCheckerKt.class, "ConnectivityChecker", "ConnectivityChecker(Landroid/content/Context;)Lcoil3/network/ConnectivityChecker;", 1);

    @Override
    public final Object invoke(Object obj) {
        Context applicationContext = ((Context) obj).getApplicationContext();
        ConnectivityManager connectivityManager = applicationContext.getSystemService(ConnectivityManager.class);
        // A result of 0 from checkSelfPermission is PackageManager.PERMISSION_GRANTED. A missing
        // service, a denied permission or a failed observer construction all end at ONLINE.
        if (connectivityManager != null && ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_NETWORK_STATE") == 0) {
            try {
                return new ConnectivityNetworkObserver(connectivityManager);
            } catch (Exception e) {
                // Falls back to the no-op checker.
            }
        }
        return ConnectivityChecker.ONLINE;
    }

    public ConnectivityCheckerFactory(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }
}
