/*
 * Continuation for SettingsRepository.save: on resume it records the value, sets the sign bit of
 * labelBits, and calls save again with a null argument and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.settings.SettingsRepository;

public final class SuspendingContinuationB extends Continuation2 {
    public final SettingsRepository source;
    public Object lastResult;
    public int labelBits;

    public SuspendingContinuationB(SettingsRepository source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.lastResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return source.save(null, this);
    }
}
