package unnamed;

import kotlin.coroutines.Continuation;

/**
 * LaunchedEffect blocks (R8-merged) of ComposeUiHelper.PlayerHud:
 * kind 5 (keyed on the typed channel digits): 1.5 s after the last digit the number is handed on to
 * be tuned (the tune result state takes it, the tune counter starts the tune effect) and the
 * digits are cleared;
 * the five-argument form (keyed on the message counter): a tune message stays 3 s, and goes at once
 * when the player reports an error or a prompt (they take the screen).
 * Their plainest form; other kinds are shown by no file.
 */
public final class yt3 extends HudEffect {
    public final zw3 first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    /** kind 5: digits, tune result, tune counter, tune message. */
    public yt3(zw3 digits, zw3 tuneResult, xf4 tuneCounter, zw3 tuneMessage, Continuation continuation, int kind) {
        super(continuation);
        this.first = digits;
        this.second = tuneResult;
        this.third = tuneCounter;
        this.fourth = tuneMessage;
        this.kind = kind;
    }

    /** The message effect: tune message, player status, error and prompt states. */
    public yt3(zw3 tuneMessage, g66 status, g66 error, g66 prompt, Continuation continuation) {
        super(continuation);
        this.first = tuneMessage;
        this.second = status;
        this.third = error;
        this.fourth = prompt;
        this.kind = -1;
    }

    private yt3(yt3 other, Continuation continuation) {
        super(continuation);
        this.first = other.first;
        this.second = other.second;
        this.third = other.third;
        this.fourth = other.fourth;
        this.kind = other.kind;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new yt3(this, continuation);
    }

    @Override
    protected long start() {
        if (kind == 5) {
            String digits = (String) first.getValue();
            return digits == null || digits.isEmpty() ? -1L : 1500L;
        }
        if (kind != -1) {
            throw new IllegalStateException("yt3 kind " + kind + " is not filled");
        }
        if (first.getValue() == null) {
            return -1L;
        }
        if (((g66) third).getValue() != null || ((g66) fourth).getValue() != null) {
            first.setValue(null);
            return -1L;
        }
        return 3000L;
    }

    @Override
    protected void then() {
        if (kind == 5) {
            ((zw3) second).setValue(first.getValue());
            first.setValue("");
            xf4 counter = (xf4) third;
            counter.i(counter.h() + 1);
        } else {
            first.setValue(null);
        }
    }
}
