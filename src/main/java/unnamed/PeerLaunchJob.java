package unnamed;

import android.view.ViewConfiguration;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

/**
 * Long-press timer of a remote-key shortcut. Launched when a key with a LONG binding goes down;
 * when the key is still held after the platform's long-press timeout, it marks the press as long
 * (so the release fires no SHORT action) and runs the LONG binding's action. The release of the
 * key cancels it before that.
 */
public final class PeerLaunchJob extends ud6 implements SuspendFunction2 {
    public final int keyCode;
    public final CoroutineResumer handler;
    public final RemoteShortcutBinding binding;
    public final zw3 pendingKeyCode;
    public final zw3 longPressFlag;
    private int label;

    public PeerLaunchJob(int keyCode, CoroutineResumer handler, RemoteShortcutBinding binding, zw3 pendingKeyCode, zw3 longPressFlag, Continuation completion) {
        super(2, completion);
        this.keyCode = keyCode;
        this.handler = handler;
        this.binding = binding;
        this.pendingKeyCode = pendingKeyCode;
        this.longPressFlag = longPressFlag;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PeerLaunchJob) t((Continuation) completion, scope)).v(Unit.INSTANCE);
    }

    @Override
    public Continuation t(Continuation completion, Object value) {
        return new PeerLaunchJob(keyCode, handler, binding, pendingKeyCode, longPressFlag, completion);
    }

    @Override
    public Object v(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (DelayKt.delay(ViewConfiguration.getLongPressTimeout(), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Only while this key is still the one being tracked.
        if (((Number) pendingKeyCode.getValue()).intValue() == keyCode) {
            longPressFlag.setValue(Boolean.TRUE);
            handler.invoke(binding.action);
        }
        return Unit.INSTANCE;
    }
}
