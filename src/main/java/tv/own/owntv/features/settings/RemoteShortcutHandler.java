/*
 * Called with a key code and a press. The shortcut state is written before the dialog state, so
 * when the dialog state becomes ACTION the staged binding is already in place.
 */
package tv.own.owntv.features.settings;

import tv.own.owntv.core.settings.RemoteShortcutAction;
import tv.own.owntv.core.settings.RemoteShortcutPress;

import unnamed.RemoteShortcutBinding;
import kotlin.Unit;
import unnamed.SuspendFunction2;
import unnamed.zw3;

// Takes a captured key and press, stages a binding to Open Home and opens the action dialog.
public final class RemoteShortcutHandler implements SuspendFunction2 {
    public final zw3 shortcutState;
    public final zw3 dialogState;

    public RemoteShortcutHandler(zw3 mutableState, zw3 mutableState2) {
        this.shortcutState = mutableState;
        this.dialogState = mutableState2;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        // The first argument must be an Integer key code and the second a RemoteShortcutPress, or
        // the casts throw.
        int intValue = ((Integer) obj).intValue();
        RemoteShortcutPress press = (RemoteShortcutPress) obj2;
        // A null press throws here, before either state is written.
        press.getClass();
        this.shortcutState.setValue(new RemoteShortcutBinding(intValue, press, RemoteShortcutAction.OPEN_HOME));
        this.dialogState.setValue(ChNavDialog.ACTION);
        return Unit.INSTANCE;
    }
}
