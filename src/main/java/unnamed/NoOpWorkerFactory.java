/*
 * WorkerFactory shared through INSTANCE that creates no workers. createWorker null-checks the
 * class name and parameters, then returns null for every request, which leaves WorkManager to its
 * default reflection-based creation.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

public final class NoOpWorkerFactory extends WorkerFactory {
    public static final NoOpWorkerFactory INSTANCE = new NoOpWorkerFactory();

    @Override
    public final ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters params) {
        workerClassName.getClass();
        params.getClass();
        return null;
    }

    public NoOpWorkerFactory() {
        super();
    }
}
