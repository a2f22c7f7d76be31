package unnamed;

public final class ValidatingContinuation extends RestrictedContinuationFrame {
    public ValidatingContinuation(ContinuationHandle completion) {
        super(completion);
    }

    /**
     * A failure carried in obj is rethrown; any other value is returned unchanged.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        ContextSupport.throwOnFailure(obj);
        return obj;
    }
}
