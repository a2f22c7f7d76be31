/*
 * Callback that takes a Long and forwards it to the view model's onTimeUpdate, returning Unit.
 * Variant 0 first sets loadingState to false, so the first time update also ends loading; every
 * other variant only forwards the value.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.MainActivity;

public final class LongEventHandler implements CoroutineResumer {
    /**
     * Chooses the branch in invoke. Only 0 behaves differently; 1, 2 and any other value take the
     * same path as default.
     */
    public final int variant;
    public final ViewState viewModel;

    public LongEventHandler(ViewState screenViewModel, int variant) {
        this.variant = variant;
        this.viewModel = screenViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ViewState screenViewModel = this.viewModel;
        // The argument must be a Long or null; any other type throws ClassCastException here,
        // before any state changes.
        Long l = (Long) obj;
        switch (variant) {
            case 0: {
                int stable = MainActivity.stableFlag;
                screenViewModel.loadingState.setValue(Boolean.FALSE);
                screenViewModel.onTimeUpdate(l);
                return unit;
            }
            case 1: {
                int stable = MainActivity.stableFlag;
                screenViewModel.onTimeUpdate(l);
                return unit;
            }
            case 2: {
                int stable = MainActivity.stableFlag;
                screenViewModel.onTimeUpdate(l);
                return unit;
            }
            default: {
                int stable = MainActivity.stableFlag;
                screenViewModel.onTimeUpdate(l);
                return unit;
            }
        }
    }
}
