// Stand-in name for compose-ui's StringResources_androidKt under a readable R8 stand-in name
// (stringResource, formattedString); hands on to it, as u86.
package unnamed;

import androidx.compose.runtime.Composer;

public final class ResourceStrings {
    private ResourceStrings() {
    }

    // StringResources_androidKt.stringResource(id, composer, 0)
    public static String stringResource(int id, Composer composer) {
        return u86.j(id, composer);
    }

    // StringResources_androidKt.stringResource(id, formatArgs, composer, 0)
    public static String formattedString(int id, Object[] formatArgs, Composer composer) {
        return u86.k(id, formatArgs, composer);
    }
}
