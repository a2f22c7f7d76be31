/*
 * Shares one ConstantsDispenser, built with 19, as DEFAULT_VALUE.
 */
package unnamed;

public interface ConstantsHolder {
    public static final ConstantsDispenser DEFAULT_VALUE = new ConstantsDispenser(19);
}
