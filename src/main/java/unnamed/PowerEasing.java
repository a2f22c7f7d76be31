/*
 * Power curve over doubles for the Compose colour-space DoubleFunction interface, where variant
 * chooses between the exponent and its reciprocal.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PowerEasing implements DoubleFunction {
    public final int variant;
    public final double exponent;

    public PowerEasing(int variant, double exponent) {
        this.variant = variant;
        this.exponent = exponent;
    }

    // Variant 0 raises to 1 / exponent, any other variant to exponent; negatives clamp to 0.
    @Override
    public final double invoke(double x) {
        switch (this.variant) {
            case 0:
                // Example with exponent 2: x = 0.25 gives 0.5 here and 0.0625 in the default
                // branch.
                return Math.pow(x < 0.0d ? 0.0d : x, 1.0d / this.exponent);
            default:
                return Math.pow(x < 0.0d ? 0.0d : x, this.exponent);
        }
    }
}
