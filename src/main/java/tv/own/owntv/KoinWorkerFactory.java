package tv.own.owntv;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/**
 * Builds the app's workers ({@code DownloadWorker}, {@code ContentIndexWorker},
 * {@code TrendingRefreshWorker}, the sync workers the code enqueues ...), whose constructors take
 * more than WorkManager's context and parameters: each further constructor parameter is resolved
 * from Koin by its type. A class it can't build is left to WorkManager's default factory (null).
 */
public final class KoinWorkerFactory extends WorkerFactory {
    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Class<? extends ListenableWorker> workerClass;
        try {
            workerClass = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
        Constructor<?> constructor = pickConstructor(workerClass);
        if (constructor == null) {
            return null;
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        Koin koin = GlobalContext.INSTANCE.get();
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type == Context.class) {
                args[i] = appContext;
            } else if (type == WorkerParameters.class) {
                args[i] = workerParameters;
            } else {
                args[i] = koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
            }
        }
        try {
            return (ListenableWorker) constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build worker " + workerClassName, e);
        }
    }

    /** The public constructor taking (Context, WorkerParameters, ...) with the most parameters. */
    private static Constructor<?> pickConstructor(Class<?> workerClass) {
        Constructor<?> best = null;
        for (Constructor<?> candidate : workerClass.getConstructors()) {
            Class<?>[] types = candidate.getParameterTypes();
            if (types.length < 2 || types[0] != Context.class || types[1] != WorkerParameters.class) {
                continue;
            }
            if (best == null || types.length > best.getParameterCount()) {
                best = candidate;
            }
        }
        return best;
    }
}
