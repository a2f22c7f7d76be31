// Stand-in name for androidx.media3.datasource.DataSpec (R8-renamed). DataSpec is final, so this
// wraps a real one (field real) and exposes its fields under R8's letters.
package unnamed;

import android.net.Uri;
import androidx.media3.datasource.DataSpec;

public final class ts0 {
    public final DataSpec real;
    /** DataSpec.uri. */
    public final Uri a;
    /** DataSpec.position. */
    public final long f;
    /** DataSpec.length. */
    public final long g;

    public ts0(DataSpec real) {
        this.real = real;
        this.a = real.uri;
        this.f = real.position;
        this.g = real.length;
    }
}
