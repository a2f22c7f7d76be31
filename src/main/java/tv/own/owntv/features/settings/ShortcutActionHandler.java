/*
 * Handles two paths, picked by the constructor used and kept in index, over fields whose meaning
 * differs per path. On path 0, the action name chosen for a captured key leads to a
 * RequestCoroutine or a ShortcutSaveBlock being passed to db7.L with the repository's view-model
 * scope, and then the pending binding and the dialog state are reset. On path 1, a call passes
 * either the as1 that lh3.H gives for Dialog.LIVE_LATENCY, or a remembered or fallback as1, to
 * as1.a.
 */
package tv.own.owntv.features.settings;

import java.util.Map;

import tv.own.owntv.core.settings.RemoteShortcutAction;
import tv.own.owntv.core.settings.RemoteShortcutPress;

import unnamed.PlaybackState;
import unnamed.RemoteShortcutBinding;
import unnamed.RequestCoroutine;
import unnamed.ShortcutSaveBlock;
import unnamed.StreamRepository;
import unnamed.as1;
import unnamed.db7;
import androidx.lifecycle.ViewModelKt;
import unnamed.lh3;
import kotlin.Unit;
import unnamed.CoroutineResumer;
import unnamed.zw3;

public final class ShortcutActionHandler implements CoroutineResumer {
    /**
     * 0 for the repository-and-binding constructor, 1 for the map-and-fallback one; a switches on
     * it.
     */
    public final int index;
    /**
     * The StreamRepository on path 0, the Map handed to lh3.H on path 1.
     */
    public final Object first;
    public final Object second;
    public final zw3 pendingState;
    /**
     * On path 0 it receives ChNavDialog.NONE; on path 1 it holds a remembered as1 that is read and
     * then cleared.
     */
    public final zw3 sourceState;

    // Applies the action chosen for a captured key; an empty choice takes the other path.
    public ShortcutActionHandler(StreamRepository repository, RemoteShortcutBinding binding, zw3 pendingState, zw3 sourceState) {
        this.index = 0;
        this.first = repository;
        this.second = binding;
        this.pendingState = pendingState;
        this.sourceState = sourceState;
    }

    // Moves focus back to a settings row: the latency row while a value is pending,
    // else the remembered focus requester or the default one.
    public ShortcutActionHandler(zw3 pendingState, Map map, zw3 source, as1 fallback) {
        this.index = 1;
        this.pendingState = pendingState;
        this.first = map;
        this.sourceState = source;
        this.second = fallback;
    }

    @Override
    public final Object a(Object obj) {
        Unit switchChannel = Unit.INSTANCE;
        int i = this.index;
        Object obj2 = this.second;
        zw3 mutableState = this.sourceState;
        Object obj3 = this.first;
        zw3 pendingState = this.pendingState;
        switch (i) {
            case 0:
                StreamRepository input = (StreamRepository) obj3;
                RemoteShortcutBinding binding = (RemoteShortcutBinding) obj2;
                RemoteShortcutPress press = binding.press;
                int keyCode = binding.keyCode;
                String middle = (String) obj;
                middle.getClass();
                // An empty name passes a RequestCoroutine for the captured key code and press to
                // db7.L instead of building a new binding.
                if (middle.length() == 0) {
                    press.getClass();
                    db7.L(ViewModelKt.getViewModelScope(input),
                            null,
                            null,
                            (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, completion) -> new RequestCoroutine(5, keyCode, input, press).invokeSuspend(scope, (kotlin.coroutines.Continuation) completion),
                            3);
                } else {
                    // Any other name must match a RemoteShortcutAction constant exactly, or
                    // valueOf throws IllegalArgumentException before either state is reset. For
                    // example, "OPEN_HOME" gives a binding of the captured key and press to
                    // OPEN_HOME.
                    RemoteShortcutAction valueOf = RemoteShortcutAction.valueOf(middle);
                    press.getClass();
                    valueOf.getClass();
                    // Keeps the key code and press of the staged binding and only replaces its
                    // action.
                    RemoteShortcutBinding binding1 = new RemoteShortcutBinding(keyCode, press, valueOf);
                    db7.L(ViewModelKt.getViewModelScope(input),
                            null,
                            null,
                            new ShortcutSaveBlock(input, binding1, null, 25),
                            3);
                }
                // Both branches reach these resets after db7.L returns.
                pendingState.setValue(null);
                mutableState.setValue(ChNavDialog.NONE);
                return switchChannel;
            default:
                Map runner = (Map) obj3;
                as1 requireBooleanType = (as1) obj2;
                ((PlaybackState) obj).getClass();
                // A pending value sends focus to the latency row; the state must hold a
                // kotlin.Pair or null, or the cast throws.
                if ((kotlin.Pair) pendingState.getValue() != null) {
                    try {
                        as1 controllersMap = (as1) lh3.H(Dialog.LIVE_LATENCY, runner);
                        as1.a(controllersMap);
                    } catch (Throwable th) {
                        // A failed focus request is ignored.
                    }
                } else {
                    // With no pending value, the remembered as1 is taken and the state cleared, so
                    // a second call with nothing stored falls back to the as1 kept in second.
                    as1 defaultDialogLauncher = (as1) mutableState.getValue();
                    mutableState.setValue(null);
                    if (defaultDialogLauncher == null) {
                        defaultDialogLauncher = requireBooleanType;
                    }
                    try {
                        as1.a(defaultDialogLauncher);
                    } catch (Throwable th) {
                        // A failed focus request is ignored.
                    }
                }
                return switchChannel;
        }
    }
}
