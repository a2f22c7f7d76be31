package unnamed;

import tv.own.owntv.core.settings.SettingsRepository;

public final class ListenerResultContinuation extends ContinuationFrame {
    public final SettingsRepository owner;
    public Object result;
    public int label;

    public ListenerResultContinuation(SettingsRepository settingsRepository, ContinuationFrame completion) {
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
