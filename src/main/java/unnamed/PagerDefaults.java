/*
 * Holds a static default pager layout and a composable helper that remembers a saveable player
 * handle for a start value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public abstract class PagerDefaults {
    public static final PagerLayout DEFAULT_STYLE;

    static {
        EmptyMeasureCallback init;
        init = new EmptyMeasureCallback();
        CoroutineScope scope = Coroutines.scopeOf(EmptyCoroutineContext.INSTANCE);
        LayoutSpec spec = EqualityUtils.createDefault();
        long constraints = ConstraintsFactory.create(0, 0, 0, 0, 15);
        // Built once at class load, with an empty item list, zero sizes and offsets, and vertical
        // orientation.
        DEFAULT_STYLE = new PagerLayout(null, 0, false, 0.0f, init, 0.0f, false, scope, spec, constraints, 0, EmptyItems.INSTANCE, 0, 0, 0, LayoutOrientation.Vertical, 0, 0);
    }

    public static final PlayerHandle rememberSelected(int i, ty1 composer, int i2) {
        // When bit 0 of i2 is set, the caller omitted i, so 0 is used instead.
        if ((i2 & 1) != 0) {
            i = 0;
        }
        StateSaver saver = PlayerHandle.SAVER;
        Object[] objArr = new Object[0];
        boolean changed = composer.changed(i) | composer.changed(0);
        Object value = composer.storedValue();
        // A new factory is stored when i changes or nothing has been stored yet; otherwise the
        // remembered one is reused, and rememberSaveable uses SAVER to restore the handle.
        if (changed || value == Composer.Companion.getEmpty()) {
            value = new PagerStateFactory(i);
            composer.storeValue(value);
        }
        PlayerHandle playerHandle = (PlayerHandle) CursorColumns.rememberSaveable(objArr, saver, (ActionHandler) value, composer, 0);
        return playerHandle;
    }
}
