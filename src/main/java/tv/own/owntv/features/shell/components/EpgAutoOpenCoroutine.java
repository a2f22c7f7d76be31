package tv.own.owntv.features.shell.components;

import unnamed.jx1;
import unnamed.lx1;
import unnamed.rx6;
import unnamed.ud6;
import unnamed.uj0;
import unnamed.w20;
import unnamed.zw3;
import unnamed.zx1;

/** When auto-open is requested, marks it consumed, opens the EPG tab and reports back. */
public final class EpgAutoOpenCoroutine extends ud6 implements zx1 {
    public final boolean autoOpenEpg;
    public final lx1 navigate;
    public final jx1 onAutoOpenConsumed;
    public final zw3 autoOpenConsumed;

    public EpgAutoOpenCoroutine(boolean autoOpenEpg, lx1 navigate, jx1 onAutoOpenConsumed, zw3 autoOpenConsumed, uj0 completion) {
        super(2, completion);
        this.autoOpenEpg = autoOpenEpg;
        this.navigate = navigate;
        this.onAutoOpenConsumed = onAutoOpenConsumed;
        this.autoOpenConsumed = autoOpenConsumed;
    }

    @Override
    public final Object o(Object p1, Object p2) {
        // Each call builds a fresh instance bound to the given completion and runs its body at
        // once.
        EpgAutoOpenCoroutine next = (EpgAutoOpenCoroutine) t((uj0) p2, p1);
        next.v(rx6.a);
        return rx6.a;
    }

    @Override
    public final uj0 t(uj0 completion, Object value) {
        return new EpgAutoOpenCoroutine(autoOpenEpg, navigate, onAutoOpenConsumed, autoOpenConsumed, completion);
    }

    @Override
    public final Object v(Object $result) {
        w20.Z($result);
        // When auto-open was not requested, the body changes no state and calls nothing.
        if (autoOpenEpg) {
            // The flag is marked consumed before navigating, so it stays set even if navigation or
            // the callback throws.
            autoOpenConsumed.setValue(Boolean.TRUE);
            navigate.a(SettingsTab.EPG);
            // The callback runs last, after the EPG tab has been requested.
            onAutoOpenConsumed.b();
        }
        return rx6.a;
    }
}
