/*
 * Stores a selected MoreRow into the shared state. A non-MoreRow argument throws
 * ClassCastException, and null throws on getClass before the state changes.
 */
package tv.own.owntv.features.more;

import kotlin.Unit;
import unnamed.CoroutineResumer;
import unnamed.zw3;

public final class MoreRowSelector implements CoroutineResumer {
    public final zw3 state;

    public MoreRowSelector(zw3 state) {
        this.state = state;
    }

    @Override
    public final Object a(Object obj) {
        MoreRow row = (MoreRow) obj;
        row.getClass();
        this.state.setValue(row);
        return Unit.INSTANCE;
    }
}
