/*
 * Resume object for SettingsRepository.b3. When resumed, it stores the incoming result, sets the
 * sign bit of its label and calls b3 again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.settings.SettingsRepository;

public final class BooleanContinuation extends Continuation2
{
    public Object result;
    public int label;
    public final SettingsRepository repository;
    
    public BooleanContinuation(final SettingsRepository repository, final Continuation completion) {
        super(completion);
        this.repository = repository;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters b3 with the fixed arguments false and null. Any state b3 needs from earlier
        // steps must come from this object's fields.
        return this.repository.b3(false, null, this);
    }
}
