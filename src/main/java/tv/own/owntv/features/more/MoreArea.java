package tv.own.owntv.features.more;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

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
 * (favourite and history counts of the active profile from the DAOs' tables).
 */
public final class MoreArea {

    /** Does nothing: what the screen's other callbacks lead to (an item) is not in the shell yet. */
    private static final ActionHandler NONE = new ActionHandler() {
        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    };

    private MoreArea() {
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
     * Composes the More screen with the given view model; its Settings row runs {@code onSettings}. The changed flags
     * carry bit 0, so MoreScreen keeps the view model handed to it instead of asking Koin's view model factory for one.
     */
    public static void screen(MoreViewModel viewModel, ActionHandler onSettings, Modifier modifier, Composer composer) {
        MoreComposables.MoreScreen(onSettings, NONE, NONE, ip3.of(modifier), viewModel, ty1.of(composer), 1);
    }
}
