/*
 * No-argument supplier with three shared instances. COLOR returns a new Color2 on each call, NONE
 * returns null and UNIT returns Unit. Any kind other than 0 or 1 behaves like UNIT.
 */
package unnamed;

import kotlin.Unit;

public final class ValueSupplier implements ActionHandler
{
    public static final ValueSupplier COLOR;
    public static final ValueSupplier NONE;
    public static final ValueSupplier UNIT;
    public final int kind;
    
    static {
        COLOR = new ValueSupplier(0);
        NONE = new ValueSupplier(1);
        UNIT = new ValueSupplier(2);
    }
    
    /**
     * Kind 0 gives a color and 1 gives null. Any other value gives Unit.
     */
    public ValueSupplier(final int kind) {
        super();
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return Unit.INSTANCE;
            }
            case 1: {
                return null;
            }
            case 0: {
                // Allocates a new Color2 on each call, wrapping the value that ColorConv.b returns
                // for the fixed int.
                return new Color2(ColorConv.b(1308617531));
            }
        }
    }
}
