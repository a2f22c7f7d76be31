package unnamed;

public final class SuspendCoroutine extends vj0 {
    public Object result;
    public int label;

    @Override
    public final Object v(Object o) {
        int label = this.label;
        this.result = o;
        this.label = label | Integer.MIN_VALUE;
        ImportHelper.start(null, null, null, null, this);
        return fl0.COROUTINE_SUSPENDED;
    }

    public SuspendCoroutine(uj0 continuation) {
        super(continuation);
    }
}
