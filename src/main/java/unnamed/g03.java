package unnamed;

/**
 * Key selector (R8-merged lambda, kind 16) of ComposeUiHelper.buildMenuItems: the key under which a
 * menu entry's place is stored, its enum name (or its text for another value). Other kinds are
 * shown by no file.
 */
public final class g03 implements CoroutineResumer {
    public final int kind;

    public g03(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        if (kind != 16) {
            throw new IllegalStateException("g03 kind " + kind + " is not filled");
        }
        return item instanceof Enum ? ((Enum<?>) item).name() : String.valueOf(item);
    }
}
