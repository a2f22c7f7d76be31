/*
 * Continuation frame for the suspending SettingsRepository.clearForProfile. On resume it stores
 * the result, sets the sign bit of label to mark the frame as resumed, and calls clearForProfile
 * again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.settings.SettingsRepository;

public final class ListenerResultContinuation extends Continuation2 {
    public final SettingsRepository owner;
    public Object result;
    public int label;

    public ListenerResultContinuation(SettingsRepository settingsRepository, Continuation completion) {
        super(completion);
        this.owner = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearForProfile(0, this);
    }
}
