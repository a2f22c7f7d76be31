package tv.own.owntv;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.CatalogRefresher;
import unnamed.MadarBridgeServer;
import unnamed.UncaughtExceptionReporter;
import unnamed.ValueMapper;

/**
 * The application: the process-wide start of the program. It starts Koin with the app's
 * modules ({@code ValueMapper} cases 11 and 12: the app module and the database module) and the
 * application as Koin's android context, then WorkManager with a worker factory that builds the
 * workers from Koin.
 */
public class OwnTVApp extends Application {

    /** How many times an application object of this process has started. */
    public static int startCount;

    /** Work that lasts as long as the application (the account's catalog refresher). */
    public final CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    @Override
    public void onCreate() {
        super.onCreate();
        startCount++;
        Thread.setDefaultUncaughtExceptionHandler(
                new UncaughtExceptionReporter(Thread.getDefaultUncaughtExceptionHandler(), this));
        startKoin();
        startWorkManager();
        // The account's catalog bridge: its refresher starts the bridge server once a profile is signed in.
        BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                new CatalogRefresher(MadarBridgeServer.getInstance(this), this, appScope).invoke(false, continuation));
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
     * The app module (case 11), the database module (case 12) and the bindings that their factories
     * ask for and neither module gives.
     */
    static List<Module> modules() {
        List<Module> modules = new ArrayList<>();
        for (int id : new int[] {11, 12}) {
            modules.add(ModuleDSLKt.module(false, new ValueMapper(id)));
        }
        modules.add(GraphGapsKt.getGraphGapsModule());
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
