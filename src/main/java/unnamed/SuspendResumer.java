/*
 * Continuation frame for SettingsRepository.loadState. resume stores the incoming result, ORs the
 * sign bit into label without clearing the lower bits, and re-enters loadState with a null first
 * argument and this frame as continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.settings.SettingsRepository;

public final class SuspendResumer extends Continuation2 {
    public Object result;
    public int label;
    public final SettingsRepository repository;

    public SuspendResumer(SettingsRepository settingsRepository, Continuation continuation2) {
        super(continuation2);
        this.repository = settingsRepository;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadState(null, this);
    }
}
