/*
 * A resumable frame for SettingsRepository.fadeTo. On resume, it keeps the delivered result, sets
 * the sign bit of label, and calls fadeTo(0.0f, this) again. It passes on that call's return value
 * unchanged, including any suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.settings.SettingsRepository;

public final class SeekContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SettingsRepository this$0;

    public SeekContinuation(SettingsRepository $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fadeTo(0.0f, this);
    }
}
