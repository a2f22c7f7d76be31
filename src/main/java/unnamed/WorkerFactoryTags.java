package unnamed;

public abstract class WorkerFactoryTags {
    /**
     * Computed once when the class loads; getTag always returns this same string.
     */
    public static final String tag = Logger2.tagFor("WorkerFactory");

    public static final String getTag() {
        return tag;
    }
}
