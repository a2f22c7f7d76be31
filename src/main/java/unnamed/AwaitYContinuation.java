/*
 * Continuation that resumes SettingsRepository.Y2: v stores the resumed value in result, sets the
 * top bit of label, and calls Y2(0, this) so Y2 gets this same object back.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.settings.SettingsRepository;

public final class AwaitYContinuation extends Continuation2 {
    public final SettingsRepository get$continuation;
    public int label;
    public Object result;

    public AwaitYContinuation(SettingsRepository settingsRepository, Continuation continuation) {
        super(continuation);
        this.get$continuation = settingsRepository;
    }

    @Override // unnamed.Continuation2
    public final Object v(Object obj) {
        this.result = obj;
        // OR leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.get$continuation.Y2(0, this);
    }
}
