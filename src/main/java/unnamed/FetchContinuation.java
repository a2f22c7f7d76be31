package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Continuation that resumes collectSubtitles.
 */
public final class FetchContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final BackupSerializer this$0;

    public FetchContinuation(BackupSerializer $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object subtitles = this.this$0.collectSubtitles(null, null, null, null, this);
        // The suspension marker passes through unwrapped so callers see the suspend. Any other
        // result is wrapped as a kotlin.Result (ResultBox.of).
        return subtitles == CoroutineSingletons.COROUTINE_SUSPENDED ? subtitles : ResultBox.of(subtitles);
    }
}
