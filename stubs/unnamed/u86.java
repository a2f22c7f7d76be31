// Stand-in name for compose-ui's StringResources_androidKt (R8-renamed; j/k = stringResource);
// hands on to it. (R8 merged it with a WorkerFactory subclass base: the class stays abstract and
// open for that part.)
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public abstract class u86 {
    // StringResources_androidKt.stringResource(id, composer, 0)
    public static String j(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    // StringResources_androidKt.stringResource(id, formatArgs, composer, 0)
    public static String k(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }
}
