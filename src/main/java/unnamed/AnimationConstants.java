/*
 * Holds one shared FloatRange from 0.0 to 0.2, created once when the class loads.
 */
package unnamed;

public abstract class AnimationConstants {
    public static final FloatRange fractionRange = new FloatRange(0.0f, 0.2f);
}
