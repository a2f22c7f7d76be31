// Stand-in name for kotlin.Result.Failure (R8-renamed; its constructor is internal to kotlin-stdlib):
// holds the exception; toResult() hands it on as the real boxed failure (ResultKt.createFailure).
package unnamed;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }

    /** kotlin.ResultKt.createFailure(exception): the real Result.Failure value. */
    public Object toResult() {
        return kotlin.ResultKt.createFailure(exception);
    }
}
