/*
 * Continuation frame for SettingsRepository.updateInt; it records the resumed result and label,
 * then calls updateInt again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.settings.SettingsRepository;

public final class UpdateIntContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SettingsRepository owner;

    public UpdateIntContinuation(SettingsRepository settingsRepository0, Continuation continuation0) {
        super(continuation0);
        this.owner = settingsRepository0;
    }

    @Override  // unnamed.Continuation2
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        // The top bit marks a resume, so updateInt restores its state from label rather than
        // starting over.
        this.label |= 0x80000000;
        return this.owner.updateInt(0, this);
    }
}
