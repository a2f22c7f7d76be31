/*
 * Exposes the shared Defaults.INSTANCE as DEFAULT to every implementing type.
 */
package unnamed;

public interface ConstantsHolder2 {
    public static final Defaults DEFAULT = Defaults.INSTANCE;
}
