// Stand-in name for androidx.compose.ui.Modifier (R8-renamed; e = then); hands on to compose-ui.
// A library Modifier becomes an ip3 through ip3.of, which wraps it and forwards every member.
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ip3 extends Modifier {
    // Modifier.then
    default ip3 e(Modifier other) {
        return of(then(other));
    }

    static ip3 of(Modifier m) {
        return m instanceof ip3 ? (ip3) m : new Ref(m);
    }

    // An ip3 that holds a library Modifier and hands its folds and queries to it.
    abstract class Forwarding implements ip3 {
        private final Modifier wrapped;

        protected Forwarding(Modifier wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return wrapped.foldIn(initial, operation);
        }

        @Override
        public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
            return wrapped.foldOut(initial, operation);
        }

        @Override
        public boolean any(Function1<? super Element, Boolean> predicate) {
            return wrapped.any(predicate);
        }

        @Override
        public boolean all(Function1<? super Element, Boolean> predicate) {
            return wrapped.all(predicate);
        }
    }

    // A library Modifier seen as an ip3: every member goes to the wrapped one.
    class Ref extends Forwarding {
        public final Modifier modifier;

        public Ref(Modifier modifier) {
            super(modifier);
            this.modifier = modifier;
        }

        @Override
        public Modifier then(Modifier other) {
            return other == Modifier.Companion || other instanceof MediaConstants ? this : modifier.then(other);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Ref && ((Ref) o).modifier.equals(modifier);
        }

        @Override
        public int hashCode() {
            return modifier.hashCode();
        }

        @Override
        public String toString() {
            return modifier.toString();
        }
    }
}
