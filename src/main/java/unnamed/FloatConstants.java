/*
 * Exposes one float constant, built from a raw bit pattern, through a static getter.
 */
package unnamed;

public abstract class FloatConstants {
    public static final float HALF = Float.intBitsToFloat(1056964608);

    public static final float getHalf() {
        return HALF;
    }
}
