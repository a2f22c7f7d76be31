package unnamed;

import java.io.IOException;
import kotlin.Result;
import kotlin.ResultKt;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * OkHttp callback (R8-merged, kind 4) of ComposeUiHelper.awaitResult: a response resumes the waiting
 * coroutine with what the caller's callback makes of it; a failure (or the callback throwing)
 * resumes it with the exception. Other kinds are shown by no file.
 */
public final class qk2 implements Callback {
    public final int kind;
    public final x00 continuation;
    public final CoroutineResumer callback;

    public qk2(int kind, x00 continuation, CoroutineResumer callback) {
        this.kind = kind;
        this.continuation = continuation;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) {
        Object result;
        try {
            result = callback.invoke(new Response(response));
        } catch (Throwable failure) {
            continuation.f(ResultKt.createFailure(failure));
            return;
        }
        continuation.f(result);
    }

    @Override
    public void onFailure(Call call, IOException failure) {
        continuation.f(ResultKt.createFailure(failure));
    }
}
