/*
 * Continuation that resumes SettingsRepository.A2: v stores the resumed value in result, sets the
 * top bit of label, and calls A2(0, this) so A2 gets this same object back.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.settings.SettingsRepository;

public final class AwaitContinuation extends Continuation2 {
    public final SettingsRepository get$continuation;
    public int label;
    public Object result;

    public AwaitContinuation(SettingsRepository settingsRepository, Continuation continuation) {
        super(continuation);
        this.get$continuation = settingsRepository;
    }

    @Override // unnamed.Continuation2
    public final Object v(Object obj) {
        this.result = obj;
        // OR leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.get$continuation.A2(0, this);
    }
}
