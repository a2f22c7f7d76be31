// Stand-in name for compose-runtime's SnapshotMutableState (R8-renamed; d = policy, as an m6);
// extends the library interface. component1/component2 are MutableState's destructuring pair.
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.snapshots.SnapshotMutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface fz5 extends SnapshotMutableState {
    m6 d();

    @Override
    default SnapshotMutationPolicy getPolicy() {
        return d();
    }

    @Override
    default Object component1() {
        return getValue();
    }

    @Override
    default Function1 component2() {
        return value -> {
            setValue(value);
            return Unit.INSTANCE;
        };
    }
}
