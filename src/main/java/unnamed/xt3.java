/*
 * Runs one tune attempt as a resumable coroutine. The first call of v checks the committed number,
 * marks it pending, raises the tuning flag and calls onTuneNumber. If that call suspends, a later
 * call of v maps its outcome to a message. After the number has been read, every exit goes through
 * finish, which reverses that setup. o builds a fresh copy through t and starts it with Unit.
 */
package unnamed;

import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * LaunchedEffect block (R8-merged) of ComposeUiHelper.PlayerHud, keyed on the tune counter: the
 * committed channel number (the tune result state) is handed to the caller's suspending
 * onTuneNumber while the tuning flag is up. What it gives back decides the message: a count of 0
 * channels (or false) "not found", more than one "multiple channels", a failure "tune failed";
 * one channel (or true) tunes with no message. The message counter starts the message's timer.
 */
public final class xt3 extends ud6 implements SuspendFunction2 {
    public final SuspendFunction2 onTuneNumber;
    public final Set requests;
    public final String notFound;
    public final String multiple;
    public final String failed;
    public final zw3 tuneResult;
    public final zw3 tuning;
    public final zw3 tuneMessage;
    public final xf4 messageCounter;
    /**
     * 0 means not yet started; 1 means onTuneNumber was already called, so a resumed v skips
     * straight to reading its result.
     */
    private int label;
    /**
     * Kept across suspension so that finish can remove this exact string from requests.
     */
    private String number;

    public xt3(SuspendFunction2 onTuneNumber, Set requests, String notFound, String multiple, String failed,
            zw3 tuneResult, zw3 tuning, zw3 tuneMessage, xf4 messageCounter, Continuation continuation) {
        super(2, continuation);
        this.onTuneNumber = onTuneNumber;
        this.requests = requests;
        this.notFound = notFound;
        this.multiple = multiple;
        this.failed = failed;
        this.tuneResult = tuneResult;
        this.tuning = tuning;
        this.tuneMessage = tuneMessage;
        this.messageCounter = messageCounter;
    }

    @Override
    public Object o(Object scope, Object continuation) {
        return ((xt3) t((Continuation) continuation, scope)).v(Unit.INSTANCE);
    }

    @Override
    public Continuation t(Continuation continuation, Object scope) {
        return new xt3(onTuneNumber, requests, notFound, multiple, failed, tuneResult, tuning, tuneMessage,
                messageCounter, continuation);
    }

    @Override
    public Object v(Object result) {
        String message;
        if (label == 0) {
            Object committed = tuneResult.getValue();
            // Nothing to tune: it returns before any state is touched, so no flag, request or
            // message changes.
            if (onTuneNumber == null || committed == null || String.valueOf(committed).isEmpty()) {
                return Unit.INSTANCE;
            }
            number = String.valueOf(committed);
            int channel;
            try {
                // For example "0123" parses to 123, while "12a" or an int overflow gives the
                // not-found message without calling onTuneNumber.
                channel = Integer.parseInt(number);
            } catch (NumberFormatException notANumber) {
                finish(notFound);
                return Unit.INSTANCE;
            }
            requests.add(number);
            tuning.setValue(Boolean.TRUE);
            label = 1;
            try {
                result = onTuneNumber.invoke(channel, this);
            } catch (Throwable failure) {
                finish(failed);
                return Unit.INSTANCE;
            }
            // On suspension the coroutine runtime calls v again later, with the outcome as result
            // and label already 1.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        // For example 0 gives notFound, 2 gives multiple and 1 gives no message; a result of any
        // other type also gives no message.
        if (result instanceof kotlin.Result.Failure) {
            message = failed;
        } else if (result instanceof Number) {
            int count = ((Number) result).intValue();
            message = count == 0 ? notFound : count > 1 ? multiple : null;
        } else if (result instanceof Boolean) {
            message = ((Boolean) result) ? null : notFound;
        } else {
            message = null;
        }
        finish(message);
        return Unit.INSTANCE;
    }

    private void finish(String message) {
        if (number != null) {
            requests.remove(number);
        }
        tuning.setValue(Boolean.FALSE);
        tuneResult.setValue(null);
        if (message != null) {
            tuneMessage.setValue(message);
            // Bumping the counter restarts the message effect keyed on it, even when the same text
            // repeats.
            messageCounter.i(messageCounter.h() + 1);
        }
    }
}
