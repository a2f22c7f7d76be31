// Stand-in name for compose-ui-graphics' Path() factory (AndroidPath_androidKt.Path, R8-renamed);
// hands on to it: the result is the library's own Path.
package unnamed;

import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;

public final class PathFactory {
    private PathFactory() {
    }

    // Path()
    public static Path create() {
        return AndroidPath_androidKt.Path();
    }
}
