// Stand-in name for androidx.activity.result.ActivityResultRegistry (R8-renamed), as ViewActionTask case 11 reads it
// inlined: codes = keyToRc, keys = launchedKeys (both private in the library), launch = onLaunch. A plain stand-in:
// it holds the two collections, and its launch, whose activity no file shows, throws.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class Registry {
    public final LinkedHashMap codes = new LinkedHashMap();
    public final ArrayList keys = new ArrayList();

    public void launch(int requestCode, RequestKey contract) {
        throw new UnsupportedOperationException("Registry.launch: no activity registered");
    }
}
