/*
 * Holds a shared state instance and Compose helpers. setupState keeps a StreamSource for a flow in
 * the composer's slots and builds a new one only when the flow changes. It then keeps and launches
 * two StreamStep effects, modes 0 and 1, both keyed on that source. The slots are read in
 * sequence, so these calls must run in the same order on every composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlinx.coroutines.flow.Flow;

public abstract class StateFactory {

    public static final SharedState sharedInstance;

    static {
        Flags flags = new Flags(false);
        sharedInstance = new SharedState(
                Defaults.DEFAULT,
                flags,
                flags
        );
    }
    /** A snapshot state holding value, compared structurally (Compose's mutableStateOf). */
    public static final ParcelableMutableState create(Object value) {
        return new ParcelableMutableState(value, m6.l0);
    }

    public static final StreamSource setupState(
            Flow flow,
            ty1 composer
    ) {

        boolean flowChanged = composer.changed(flow);
        Object value = composer.nextSlot();
        Object empty = Composer.Companion.getEmpty();

        // The empty marker means the slot has not been filled yet, as on first composition; a
        // different flow also forces a new StreamSource.
        if (flowChanged || value == empty) {
            value = new StreamSource(
                    flow
            );
            composer.updateSlot(value);
        }

        StreamSource source =(StreamSource) value;
        ScopeKey key = ScopeKey.INSTANCE;

        // Uses | rather than || so that both changedInstance calls always run and the composer's
        // change records stay in order.
        boolean changed = composer.changedInstance(key) | composer.changedInstance(source);
        Object next = composer.nextSlot();

        if (changed || next == empty) {
            next = new StreamStep(
                    source,
                    null,
                    0
            );
            composer.updateSlot(next);
        }
        SuspendFunction2 invoker =(SuspendFunction2) next;

        CoroutineLauncher.launch(invoker, composer, source);


        // Repeats the same key check for the second step, which has its own slot.
        boolean changed3 = composer.changedInstance(key) | composer.changedInstance(source);
        Object next3 = composer.nextSlot();

        if (changed3 || next3 == empty) {
            next3 = new StreamStep(
                    source,
                    null,
                    1
            );
            composer.updateSlot(next3);
        }
        SuspendFunction2 effect3 =(SuspendFunction2) next3;

        CoroutineLauncher.launch(effect3, composer, source);

        return source;
    }
}
