package unnamed;

import java.util.Set;
import kotlin.coroutines.Continuation;

/**
 * LaunchedEffect block (R8-merged, kind 2) of ComposeUiHelper.PlayerHud, keyed on the caller's tune
 * request key: a new request from outside starts clean, so the pending tune requests, digits, result
 * and message are cleared. Its plainest form; other kinds are shown by no file.
 */
public final class bn3 extends HudEffect {
    public final Set requests;
    public final zw3 digits;
    public final zw3 tuneResult;
    public final xf4 tuneCounter;
    public final zw3 tuneMessage;
    public final int kind;

    public bn3(Set requests, zw3 digits, zw3 tuneResult, xf4 tuneCounter, zw3 tuneMessage, Continuation continuation,
            int kind) {
        super(continuation);
        this.requests = requests;
        this.digits = digits;
        this.tuneResult = tuneResult;
        this.tuneCounter = tuneCounter;
        this.tuneMessage = tuneMessage;
        this.kind = kind;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new bn3(requests, digits, tuneResult, tuneCounter, tuneMessage, continuation, kind);
    }

    @Override
    protected long start() {
        if (kind != 2) {
            throw new IllegalStateException("bn3 kind " + kind + " is not filled");
        }
        requests.clear();
        digits.setValue("");
        tuneResult.setValue(null);
        tuneMessage.setValue(null);
        return -1L;
    }
}
