package tv.own.owntv;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.flow.Flow;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.core.theme.AnimationLevel;
import unnamed.CacheItem;
import unnamed.DrawerController;
import unnamed.MainStates;
import unnamed.ShellStyle;
import unnamed.SizeSetting;
import unnamed.ThemeSettings;
import unnamed.NavRailConfig;
import unnamed.SnapshotStates;
import unnamed.SuspendFunction2;
import unnamed.od0;
import unnamed.ty1;
import unnamed.zw3;

/**
 * The launcher activity: the program's first screen, a Compose screen. Its content is the app's
 * root content (MainScreenContent over the HomeViewModel); while those are out of the build (see
 * build-excludes.txt) or the view model's dependencies can't be had, it shows the app's label.
 */
public class MainActivity extends ComponentActivity {
    private static final String TAG = "MainActivity";

    /** The root content and its view model, looked up by name as they may be out of the build. */
    private static final String CONTENT_CLASS = "unnamed.MainScreenContent";
    private static final String HOME_CLASS = "unnamed.HomeViewModel";

    public static int STATE_VERSION;
    public static int stableFlag;

    /** Runs the activity's own posted work on the main thread. */
    public final Executor viewModelSource = new Handler(Looper.getMainLooper())::post;

    /** Adds lifecycle observers to this activity. */
    public final ListenerHub listenerHub = new ListenerHub();

    /** The value that the settings screen provides to its content. */
    public final zw3 localProvider = SnapshotStates.mutableStateOf(null);

    /** The home navigation rail's configuration. */
    public final zw3 navRailConfig = SnapshotStates.mutableStateOf(new NavRailConfig());

    /** The drawer of the shell. */
    public final zw3 drawerState = SnapshotStates.mutableStateOf(new DrawerController());

    private final PlaybackController playback = new PlaybackController();
    private final BrowseController browse = new BrowseController();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFF101418));
        Object body = rootContent();
        if (body == null) {
            body = new Content(this);
        }
        ComponentActivityKt.setContent(this, null, (Function2<Composer, Integer, Unit>) (Object) new od0(-1, true, body));
    }

    /**
     * MainScreenContent with its states: the animation level and the wallpaper (the name backdrop)
     * follow the settings through the HomeViewModel and SettingsRepository, the glass look starts
     * off, the scale and the font size at 100 %, the player states (last channel, volume range,
     * subtitle style, audio language, favourites count) follow the view model. Null when the class
     * or a dependency of its view model is missing.
     */
    private Object rootContent() {
        Class<?> contentClass;
        Class<?> homeClass;
        try {
            contentClass = Class.forName(CONTENT_CLASS);
            homeClass = Class.forName(HOME_CLASS);
        } catch (ClassNotFoundException e) {
            android.util.Log.w(TAG, CONTENT_CLASS + " is not in the build; showing the label");
            return null;
        }
        try {
            Object home = viewModel(homeClass);
            SettingsRepository settings = (SettingsRepository) resolve(SettingsRepository.class, 0);
            zw3 animationLevel = SnapshotStates.mutableStateOf(AnimationLevel.FULL);
            MainStates.follow(this, (Flow<?>) property(home, "getAnimationLevel"), animationLevel);
            zw3 wallpaper = SnapshotStates.mutableStateOf("");
            MainStates.follow(this, settings.getWallpaperPath(), wallpaper);
            zw3 favourites = SnapshotStates.mutableStateOf(0);
            MainStates.follow(this, (Flow<?>) property(home, "getActiveProfileItemCount"), favourites);
            zw3 lastChannel = SnapshotStates.mutableStateOf(null);
            MainStates.follow(this, (Flow<?>) property(home, "getLastChannel"), lastChannel);
            zw3 volume = SnapshotStates.mutableStateOf(null);
            MainStates.follow(this, (Flow<?>) property(home, "getVolumeRange"), volume);
            zw3 subtitles = SnapshotStates.mutableStateOf(null);
            MainStates.follow(this, (Flow<?>) property(home, "getSubtitleStyle"), subtitles);
            zw3 audio = SnapshotStates.mutableStateOf("");
            MainStates.follow(this, (Flow<?>) property(home, "getAudioLanguage"), audio);
            Configuration configuration = getResources().getConfiguration();
            boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
            boolean tv = (configuration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
            boolean tablet = !tv && configuration.smallestScreenWidthDp >= 600;
            Constructor<?> constructor = contentClass.getConstructors()[0];
            return constructor.newInstance(
                    animationLevel, wallpaper, SnapshotStates.mutableStateOf(ThemeSettings.off()),
                    SnapshotStates.mutableStateOf(100), SnapshotStates.mutableStateOf(new SizeSetting(100)),
                    this, new CacheItem(), landscape, true, resolve(constructor.getParameterTypes()[9], 0), home,
                    ShellStyle.colorScheme(), true, true, tablet, tv,
                    SnapshotStates.mutableStateOf(0), SnapshotStates.mutableStateOf(0), favourites,
                    SnapshotStates.mutableStateOf(null), lastChannel, SnapshotStates.mutableStateOf(null),
                    SnapshotStates.mutableStateOf(null), SnapshotStates.mutableStateOf(null), SnapshotStates.mutableStateOf(null),
                    volume, SnapshotStates.mutableStateOf(null), subtitles, audio);
        } catch (Exception | LinkageError e) {
            android.util.Log.w(TAG, "The root content can't be built; showing the label", e);
            return null;
        }
    }

    /** The activity's view model of this class, built with its constructor's dependencies. */
    private Object viewModel(Class<?> type) {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                try {
                    return (T) resolve(modelClass, 0);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot build " + modelClass.getName(), e);
                }
            }
        };
        return new ViewModelProvider(this, factory).get(type.asSubclass(ViewModel.class));
    }

    /**
     * An object of the type: Koin's, else the application context for a Context, else one built by
     * the type's public constructor from objects resolved the same way (at most 6 levels deep).
     */
    private Object resolve(Class<?> type, int depth) throws ReflectiveOperationException {
        if (Context.class.isAssignableFrom(type)) {
            return getApplicationContext();
        }
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            try {
                Object bound = koin.getOrNull(JvmClassMappingKt.getKotlinClass(type), null, null);
                if (bound != null) {
                    return bound;
                }
            } catch (RuntimeException e) {
                android.util.Log.w(TAG, "Koin can't give " + type.getName(), e);
            }
            // An interface or base class that a class bound in Koin implements (bound under its own class).
            if (type.isInterface() || java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                for (org.koin.core.instance.InstanceFactory<?> factory : koin.getInstanceRegistry().getInstances().values()) {
                    Class<?> bound = JvmClassMappingKt.getJavaClass(factory.getBeanDefinition().getPrimaryType());
                    if (type.isAssignableFrom(bound) && factory.getBeanDefinition().getQualifier() == null) {
                        try {
                            Object instance = koin.getOrNull(factory.getBeanDefinition().getPrimaryType(), null, null);
                            if (instance != null) {
                                return instance;
                            }
                        } catch (RuntimeException e) {
                            android.util.Log.w(TAG, "Koin can't give " + bound.getName(), e);
                        }
                    }
                }
            }
        }
        // A DAO type: the database's DAO of that type (as the database module hands them out).
        Object dao = databaseDao(type, koin);
        if (dao != null) {
            return dao;
        }
        if (depth >= 6 || type.isInterface() || java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
            throw new InstantiationException("No " + type.getName() + " to be had");
        }
        // A process-wide instance where the class keeps one (getInstance(Context)).
        try {
            Method getInstance = type.getMethod("getInstance", Context.class);
            if (java.lang.reflect.Modifier.isStatic(getInstance.getModifiers())) {
                return getInstance.invoke(null, getApplicationContext());
            }
        } catch (NoSuchMethodException e) {
            // none: built below
        }
        Constructor<?>[] constructors = type.getConstructors();
        if (constructors.length == 0) {
            throw new InstantiationException("No public constructor of " + type.getName());
        }
        // The constructor with the fewest parameters first (Kotlin's defaults fill the rest).
        java.util.Arrays.sort(constructors, (a, b) -> Integer.compare(a.getParameterCount(), b.getParameterCount()));
        ReflectiveOperationException failure = null;
        for (Constructor<?> candidate : constructors) {
            try {
                Class<?>[] parameters = candidate.getParameterTypes();
                Object[] arguments = new Object[parameters.length];
                for (int i = 0; i < parameters.length; i++) {
                    arguments[i] = resolve(parameters[i], depth + 1);
                }
                return candidate.newInstance(arguments);
            } catch (InvocationTargetException e) {
                failure = new InstantiationException("Building " + type.getName() + " failed: " + e.getCause());
            } catch (ReflectiveOperationException e) {
                failure = e;
            }
        }
        throw failure;
    }

    /**
     * The database (Koin's, else the one instance of the process) when it is of the type, or its DAO
     * of the type; null for other types.
     */
    private Object databaseDao(Class<?> type, Koin koin) throws ReflectiveOperationException {
        if (!androidx.room.RoomDatabase.class.isAssignableFrom(type) && !type.getName().contains("Dao")
                && !type.isInterface() && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        tv.own.owntv.core.database.OwnTVDatabase database = null;
        if (koin != null) {
            try {
                database = koin.getOrNull(JvmClassMappingKt.getKotlinClass(tv.own.owntv.core.database.OwnTVDatabase.class), null, null);
            } catch (RuntimeException e) {
                database = null;
            }
        }
        if (database == null) {
            database = tv.own.owntv.core.database.OwnTVDatabase.create(getApplicationContext());
        }
        if (type.isInstance(database)) {
            return database;
        }
        for (Method method : tv.own.owntv.core.database.OwnTVDatabase.class.getMethods()) {
            if (method.getParameterCount() == 0 && java.lang.reflect.Modifier.isAbstract(method.getModifiers())
                    && type.isAssignableFrom(method.getReturnType())) {
                return method.invoke(database);
            }
        }
        return null;
    }

    /** The value of a Kotlin property (by its getter) of the view model. */
    private static Object property(Object owner, String getter) throws ReflectiveOperationException {
        Method method = owner.getClass().getMethod(getter);
        return method.invoke(owner);
    }

    /** This activity as the owner of its lifecycle and saved state registries. */
    public final MainActivity getRegistryOwner() {
        return this;
    }

    public final PlaybackController playbackController() {
        return playback;
    }

    public final BrowseController browseController() {
        return browse;
    }

    /** Adds observers to the activity's lifecycle. */
    public final class ListenerHub {
        public void add(LifecycleEventObserver observer) {
            getLifecycle().addObserver(observer);
        }
    }

    /** What the activity plays: the current item until it is released. */
    public static final class PlaybackController {
        public Object currentItem;

        public void release() {
            currentItem = null;
        }
    }

    /** What the activity browses: the selected entry. */
    public static final class BrowseController {
        public Object selection;

        public void clear() {
            selection = null;
        }
    }

    /** The placeholder body while the root content can't be built: the application's name. */
    static final class Content implements SuspendFunction2 {
        final MainActivity activity;

        Content(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object invoke(Object composerArg, Object changedArg) {
            ty1 composer = (ty1) composerArg;
            int changed = (Integer) changedArg;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
                Function1<Context, View> factory = context -> {
                    TextView title = new TextView(context);
                    title.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
                    title.setTextColor(Color.WHITE);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    title.setGravity(Gravity.CENTER);
                    return title;
                };
                AndroidView_androidKt.AndroidView(factory, Modifier.Companion, AndroidView_androidKt.getNoOpUpdate(), composer, 0, 0);
            } else {
                composer.U();
            }
            return Unit.INSTANCE;
        }
    }
}
