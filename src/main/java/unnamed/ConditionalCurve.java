/*
 * Returns 0 from compute whenever the disabled holder reads true, and otherwise passes all three
 * arguments to the wrapped curve; the holder is read again on every call.
 */
package unnamed;

public final class ConditionalCurve implements FloatCurve {
    public final zw3 disabled;
    public final FloatCurve delegate;

    public ConditionalCurve(zw3 mutableState, FloatCurve floatCurve) {
        this.disabled = mutableState;
        this.delegate = floatCurve;
    }

    @Override // unnamed.FloatCurve
    public final float compute(float f, float f2, float f3) {
        if (((Boolean) this.disabled.getValue()).booleanValue()) {
            return 0.0f;
        }
        return this.delegate.compute(f, f2, f3);
    }
}
