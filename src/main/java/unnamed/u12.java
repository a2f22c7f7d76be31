package unnamed;

/**
 * Back handler lambda (R8-merged, kind) handed to BackHandler (mu.a): kind 0 (CatchupDetailLambda's
 * onClose), kind 21 (ComposeUiHelper.ViewModelScreen) and kind 23 (ComposeUiHelper.SearchList) close
 * the screen through the callback they were given. Other kinds are shown by no file.
 */
public final class u12 implements ActionHandler {
    public final int kind;
    public final ActionHandler callback;

    public u12(int kind, ActionHandler callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        if (this.kind == 0 || this.kind == 21 || this.kind == 23) {
            this.callback.invoke();
            return kotlin.Unit.INSTANCE;
        }
        throw new IllegalStateException("u12 kind " + this.kind + " is not filled");
    }
}
