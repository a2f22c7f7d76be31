// Stand-in name for compose-ui's StringResources_androidKt under a readable R8 stand-in name
// (stringResource, get); hands on to it, as u86.
package unnamed;

import androidx.compose.runtime.Composer;

public class StringResources {
    // StringResources_androidKt.stringResource(id, composer, 0)
    public static String stringResource(int id, Composer composer) {
        return u86.j(id, composer);
    }

    // StringResources_androidKt.stringResource(id, composer, 0)
    public static String get(int id, Composer composer) {
        return u86.j(id, composer);
    }
}
