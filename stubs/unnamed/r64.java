// Stand-in name for a merged R8 facade; here only its Compose UI member: f, R8's outline of
// `remember { FocusRequester() }`'s slot fill (a new as1, stored in the composer's slot).
package unnamed;

import androidx.compose.runtime.Composer;

public class r64 {
    // --- Compose UI members ---

    // new FocusRequester(), then Composer.updateRememberedValue(it)
    public static as1 f(Composer composer) {
        as1 requester = new as1();
        composer.updateRememberedValue(requester);
        return requester;
    }
}
