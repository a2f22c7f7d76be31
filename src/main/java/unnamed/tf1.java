package unnamed;

import java.util.Set;
import kotlin.Unit;

/**
 * Action (R8-merged, kind 1) of ComposeUiHelper.PlayerHud, the reset of channel-number entry: the
 * pending tune requests, the typed digits, the number being tuned and its message are cleared.
 * Its plainest form; other kinds are shown by no file.
 */
public final class tf1 implements ActionHandler {
    public final Set requests;
    public final zw3 digits;
    public final zw3 tuneResult;
    public final zw3 tuneMessage;
    public final xf4 tuneCounter;
    public final xf4 messageCounter;
    public final int kind;

    public tf1(Set requests, zw3 digits, zw3 tuneResult, zw3 tuneMessage, xf4 tuneCounter, xf4 messageCounter,
            int kind) {
        this.requests = requests;
        this.digits = digits;
        this.tuneResult = tuneResult;
        this.tuneMessage = tuneMessage;
        this.tuneCounter = tuneCounter;
        this.messageCounter = messageCounter;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 1) {
            throw new IllegalStateException("tf1 kind " + kind + " is not filled");
        }
        requests.clear();
        digits.setValue("");
        tuneResult.setValue(null);
        tuneMessage.setValue(null);
        return Unit.INSTANCE;
    }
}
