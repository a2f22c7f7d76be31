package unnamed;

import kotlin.coroutines.Continuation;

/**
 * LaunchedEffect block (R8-merged) of ComposeUiHelper.PlayerHud, the auto-hide: restarted on every
 * change of the controls' shown state, the interaction counter, blocking and the caller's request;
 * while the controls show, nothing blocks them and the caller does not hold them, they hide after
 * 5 s without interaction. Its plainest form.
 */
public final class ip4 extends HudEffect {
    public final boolean blocking;
    public final boolean requested;
    public final zw3 controlsShown;

    public ip4(boolean blocking, boolean requested, zw3 controlsShown, Continuation continuation) {
        super(continuation);
        this.blocking = blocking;
        this.requested = requested;
        this.controlsShown = controlsShown;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new ip4(blocking, requested, controlsShown, continuation);
    }

    @Override
    protected long start() {
        if (!Boolean.TRUE.equals(controlsShown.getValue()) || blocking || requested) {
            return -1L;
        }
        return 5000L;
    }

    @Override
    protected void then() {
        controlsShown.setValue(Boolean.FALSE);
    }
}
