/*
 * Wraps one int. accept delivers it to a listener chosen by kind, and apply returns it in place of
 * the incoming Integer.
 */
package unnamed;

// Kind 0 hands the value to an IntEventListener, any other kind to a PlayerListener.
public final class IntSink implements ValueConsumer, MappingFunction {
    public final int kind;
    public final int value;

    /**
     * The arguments come in the order value, then kind. For example, new IntSink(5, 1) stores
     * value 5 with kind 1, so accept calls onIntValue(5).
     */
    public IntSink(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    /**
     * The origin and both positions are discarded, and kind is fixed at 0.
     */
    public IntSink(EventOrigin origin, int value, PositionSnapshot firstPosition, PositionSnapshot secondPosition) {
        this.kind = 0;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        int value = this.kind;
        int i = this.value;
        switch (value) {
            case 0:
                IntEventListener value2 = (IntEventListener) obj;
                // On a null listener, getClass throws NullPointerException before onEvent runs.
                value2.getClass();
                value2.onEvent(i);
                return;
            default:
                PlayerListener value3 = (PlayerListener) obj;
                value3.onIntValue(i);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The cast rejects anything that is not an Integer, but the number itself is ignored.
        Integer it = (Integer) obj;
        return Integer.valueOf(this.value);
    }
}
