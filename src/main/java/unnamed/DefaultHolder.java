/*
 * Adds no behaviour to ComponentInitializer, and both constructors defer to the superclass.
 */
package unnamed;

public final class DefaultHolder extends ComponentInitializer {

    public DefaultHolder(InitializerSource initializerSource) {
        super(initializerSource);
    }

    public DefaultHolder() {
    }
}
