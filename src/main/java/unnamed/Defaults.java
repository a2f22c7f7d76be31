/*
 * Holds one shared ClassificationTag, built from 1 and a CompositionLocalDefaults of 15.
 */
package unnamed;

public abstract class Defaults {
    public static final ClassificationTag converter = new ClassificationTag(1, new CompositionLocalDefaults(15));
}
