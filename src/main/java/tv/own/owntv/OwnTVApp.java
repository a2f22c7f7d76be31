package tv.own.owntv;

import android.app.Application;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;

import unnamed.UncaughtExceptionReporter;
import unnamed.pp3;

/**
 * The application: the process-wide start of the program. It starts Koin with the app's
 * modules ({@code ValueMapper} cases 11 and 12: the app module and the database module) and the
 * application as Koin's android context, then WorkManager with a worker factory that builds the
 * workers from Koin.
 */
public class OwnTVApp extends Application {
    private static final String TAG = "OwnTVApp";

    /** The class whose cases 11 and 12 are the bodies of the app's Koin modules. */
    private static final String MODULES_CLASS = "unnamed.ValueMapper";

    /** How many times an application object of this process has started. */
    public static int startCount;

    @Override
    public void onCreate() {
        super.onCreate();
        startCount++;
        Thread.setDefaultUncaughtExceptionHandler(
                new UncaughtExceptionReporter(Thread.getDefaultUncaughtExceptionHandler(), this));
        startKoin();
        startWorkManager();
    }

    private void startKoin() {
        // A second application object of the same process (as a test host makes one per test)
        // takes the graph over with its own context.
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            GlobalContext.INSTANCE.stopKoin();
        }
        KoinApplication koin = KoinApplication.Companion.init();
        KoinExtKt.androidContext(koin, this);
        koin.modules(modules());
        GlobalContext.INSTANCE.startKoin(koin);
    }

    /**
     * The app module (case 11) and the database module (case 12). The class holding their bodies
     * is looked up by name, so that this start still builds while that class is out of the build
     * (see build-excludes.txt); it then starts Koin with no app module.
     */
    static List<Module> modules() {
        List<Module> modules = new ArrayList<>();
        Class<?> bodies;
        try {
            bodies = Class.forName(MODULES_CLASS);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, MODULES_CLASS + " is not in the build; Koin starts without the app modules");
            return modules;
        }
        for (int id : new int[] {11, 12}) {
            try {
                Function1 body = (Function1) bodies.getConstructor(int.class).newInstance(id);
                modules.add(pp3.of(body));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build Koin module " + id, e);
            }
        }
        return modules;
    }

    private void startWorkManager() {
        // WorkManager keeps its first configuration for the life of the process.
        if (WorkManager.isInitialized()) {
            return;
        }
        Configuration configuration = new Configuration.Builder()
                .setWorkerFactory(new KoinWorkerFactory())
                .build();
        WorkManager.initialize(this, configuration);
    }
}
