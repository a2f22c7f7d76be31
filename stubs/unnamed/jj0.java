// Stand-in name for androidx.compose.ui.autofill.ContentType's companion (R8-renamed; b = Password).
// Hands on to compose-ui.
package unnamed;

import androidx.compose.ui.autofill.ContentType;

public final class jj0 {
    private jj0() {
    }

    // ContentType.Password
    public static final ContentType b = ContentType.Companion.getPassword();
}
