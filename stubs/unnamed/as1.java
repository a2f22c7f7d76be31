// Stand-in name for androidx.compose.ui.focus.FocusRequester (R8-renamed; a = requestFocus);
// hands on to compose-ui's FocusRequester, which it holds (the library class is final).
package unnamed;

import androidx.compose.ui.focus.FocusRequester;

public final class as1 {
    public final FocusRequester requester;

    public as1() {
        this(new FocusRequester());
    }

    public as1(FocusRequester requester) {
        this.requester = requester;
    }

    // FocusRequester.requestFocus()
    public static void a(as1 focusRequester) {
        ComposeUiBridge.requestFocus(focusRequester.requester);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof as1 && ((as1) o).requester.equals(requester);
    }

    @Override
    public int hashCode() {
        return requester.hashCode();
    }
}
