/*
 * A g66 whose getValue returns the Boolean fixed at construction, with no way to change it
 * afterwards.
 */
package unnamed;

public final class ConstantBooleanState implements g66 {
    public final boolean value;

    public ConstantBooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return Boolean.valueOf(this.value);
    }
}
