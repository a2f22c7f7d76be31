// Stand-in name for androidx.compose.ui.Modifier.Companion, the empty Modifier (R8-renamed; also
// called fp3, EmptyModifier, BaseModifier, whose callers now name this class); hands on to
// compose-ui's Modifier.Companion. Its spellings b, EMPTY, DEFAULT, base and INSTANCE are all the one value.
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaConstants implements ip3 {
    // Modifier.Companion
    public static final MediaConstants b = new MediaConstants();
    public static final MediaConstants EMPTY = b;
    public static final MediaConstants DEFAULT = b;
    public static final MediaConstants base = b;
    public static final MediaConstants INSTANCE = b;

    private MediaConstants() {
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return Modifier.Companion.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
        return Modifier.Companion.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Element, Boolean> predicate) {
        return Modifier.Companion.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Element, Boolean> predicate) {
        return Modifier.Companion.all(predicate);
    }

    @Override
    public Modifier then(Modifier other) {
        return other;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
