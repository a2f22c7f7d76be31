/*
 * One shared ClassificationTag built at class load from 0 and FactoryLambda(17).
 */
package unnamed;

public abstract class SharedFormats {
    public static final ClassificationTag DEFAULT_FORMAT;

    static {
        FactoryLambda factoryLambda0 = new FactoryLambda(17);
        DEFAULT_FORMAT = new ClassificationTag(0, factoryLambda0);
    }
}
