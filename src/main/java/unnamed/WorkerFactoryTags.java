/*
 * Holds the WorkManager logger tag for WorkerFactory, built once with the library's prefix.
 */
package unnamed;

import androidx.work.Logger;

public abstract class WorkerFactoryTags {
    public static final String tag = Logger.tagWithPrefix("WorkerFactory");

    public static final String getTag() {
        return tag;
    }
}
