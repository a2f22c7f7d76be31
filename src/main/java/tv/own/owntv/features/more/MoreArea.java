package tv.own.owntv.features.more;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;

import unnamed.ActionHandler;
import unnamed.MoreViewModel;
import unnamed.ip3;
import unnamed.ty1;

/**
 * The shell's Settings/More area: MoreComposables.MoreScreen over the activity's MoreViewModel
 * (favourite and history counts of the active profile from the DAOs' tables). MoreComposables is
 * looked up by name, as MainActivity looks up the root content, since it may be out of the build;
 * {@link #screen} then says so and the caller shows the counts itself.
 */
public final class MoreArea {
    private static final String SCREEN_CLASS = "tv.own.owntv.features.more.MoreComposables";

    /** MoreScreen(onNavigate, onOpen, onClear, modifier, vm, composer, changed); null while it's out of the build. */
    private static final Method SCREEN = screenMethod();

    /** Does nothing: what the screen's callbacks lead to (the settings page, an item) is not in the shell yet. */
    private static final ActionHandler NONE = new ActionHandler() {
        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    };

    private MoreArea() {
    }

    private static Method screenMethod() {
        try {
            return Class.forName(SCREEN_CLASS).getMethod("MoreScreen", ActionHandler.class, ActionHandler.class,
                    ActionHandler.class, ip3.class, MoreViewModel.class, ty1.class, int.class);
        } catch (ClassNotFoundException | NoSuchMethodException | LinkageError e) {
            return null;
        }
    }

    /**
     * The activity's MoreViewModel (kept in its ViewModelStore), built over Koin's database and
     * settings as the database and settings modules hand them out.
     */
    public static MoreViewModel viewModel(ComponentActivity activity) {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Koin koin = GlobalContext.INSTANCE.get();
                OwnTVDatabase database = koin.get(JvmClassMappingKt.getKotlinClass(OwnTVDatabase.class), null, null);
                SettingsRepository settings = koin.get(JvmClassMappingKt.getKotlinClass(SettingsRepository.class), null, null);
                return (T) new MoreViewModel(database, settings);
            }
        };
        return new ViewModelProvider(activity, factory).get(MoreViewModel.class);
    }

    /**
     * Composes the More screen with the given view model; false (nothing composed) while
     * MoreComposables is out of the build. The changed flags carry bit 0, so MoreScreen keeps the
     * view model handed to it instead of asking Koin's view model factory for one.
     */
    public static boolean screen(MoreViewModel viewModel, Modifier modifier, Composer composer) {
        if (SCREEN == null) {
            return false;
        }
        try {
            SCREEN.invoke(null, NONE, NONE, NONE, ip3.of(modifier), viewModel, ty1.of(composer), 1);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
