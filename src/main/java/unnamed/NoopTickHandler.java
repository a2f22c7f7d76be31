/*
 * A stage whose tick only advances the cursor, with DEFAULT as a shared instance built from 0, 0
 * and 3.
 */
package unnamed;

public final class NoopTickHandler extends BaseStage {
    public static final NoopTickHandler DEFAULT = new NoopTickHandler(0, 0, 3);

    @Override
    public final void tick(Context3 context3, Group group, Cursor2 cursor2, Clock clock, Bundle2 bundle2) {
        cursor2.advance();
    }

    public NoopTickHandler(int first, int second, int third) {
        super(first, second, third);
    }
}
