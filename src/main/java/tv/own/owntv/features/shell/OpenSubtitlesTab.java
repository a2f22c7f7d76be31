package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import tv.own.owntv.core.companion.CompanionMode;
import tv.own.owntv.features.settings.DeleteSubtitlesViewModel;
import tv.own.owntv.features.settings.DeleteSubtitlesViewModel$Section;
import tv.own.owntv.features.settings.OpenSubtitlesViewModel;
import tv.own.owntv.features.settings.OpenSubtitlesViewModel$ErrorKind;
import tv.own.owntv.features.setup.SetupComponents;

import unnamed.Effects;
import unnamed.LoginResult;
import unnamed.SaveCredentialsBlock;
import unnamed.SnapshotStates;
import unnamed.StreamRepository;
import unnamed.SubtitleErrorState;
import unnamed.db7;
import unnamed.e84;
import unnamed.f84;
import androidx.lifecycle.ViewModelKt;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.zw3;

/**
 * The OPEN_SUBTITLES settings tab (job 8): the account's user name and password (the stored ones fill the fields,
 * again when they change, as when the phone sends them), Log in, the login's outcome or its error
 * (OpenSubtitlesViewModel.ErrorKind), deleting the cached subtitles of movies or series (DeleteSubtitlesViewModel by
 * its Section) with the count deleted, and the phone companion session that sends the account (CompanionTab).
 * Log in does what the first commit's login dialog does (SettingsActionTask case 3, out of the build): the fields go
 * to the settings first; without a user name or password EMPTY_CREDENTIALS shows, else the view model's login
 * (SaveCredentialsBlock) runs in its scope.
 */
public final class OpenSubtitlesTab {
    private OpenSubtitlesTab() {
    }

    @SuppressWarnings("unchecked")
    public static void tab(ComponentActivity activity, ty1 composer) {
        e84 colors = (e84) composer.j(f84.a);
        vw6 type = (vw6) composer.j(ww6.a);
        StreamRepository settings = SettingsPage.settingsModel(activity);
        OpenSubtitlesViewModel model = ShellModels.model(activity, OpenSubtitlesViewModel.class,
                () -> ShellModels.get(OpenSubtitlesViewModel.class));
        zw3 name = (zw3) SetupComponents.remember(composer, () -> SnapshotStates.mutableStateOf(""));
        zw3 password = (zw3) SetupComponents.remember(composer, () -> SnapshotStates.mutableStateOf(""));
        Effects.launched(new Object[] {model}, (Function2<Object, Object, Object>) (scope, k) -> {
            FlowKt.launchIn(FlowKt.onEach(settings.settings.getOpenSubtitlesUsername(), (value, c) -> {
                name.setValue(value);
                return Unit.INSTANCE;
            }), (CoroutineScope) scope);
            FlowKt.launchIn(FlowKt.onEach(settings.settings.getOpenSubtitlesPassword(), (value, c) -> {
                password.setValue(value);
                return Unit.INSTANCE;
            }), (CoroutineScope) scope);
            return Unit.INSTANCE;
        }, composer);
        ShellScreen.text(composer, "OpenSubtitles", colors.i, type.j);
        ShellScreen.field(composer, colors, type, "User name", name, false);
        ShellScreen.field(composer, colors, type, "Password", password, true);
        ShellScreen.button(composer, "Log in", false, () -> {
            settings.setUsername((String) name.getValue());
            settings.setPassword((String) password.getValue());
            String user = ((String) name.getValue()).trim();
            String secret = (String) password.getValue();
            if (user.isEmpty() || secret.isEmpty()) {
                model.errors.setValue(new SubtitleErrorState(OpenSubtitlesViewModel$ErrorKind.EMPTY_CREDENTIALS, 0));
            } else {
                db7.L(ViewModelKt.getViewModelScope(model), null, null, new SaveCredentialsBlock(model, user, secret, false, null), 3);
            }
            return Unit.INSTANCE;
        });
        boolean busy = Boolean.TRUE.equals(SettingsPage.value(composer, model.busy));
        SubtitleErrorState error = SettingsPage.value(composer, model.errors);
        LoginResult session = SettingsPage.value(composer, model.session);
        String status = busy ? "Logging in\u2026" : error != null ? message(error)
                : session != null ? "Logged in as " + session.user.username : null;
        composer.startReplaceGroup(5001);
        if (status != null) {
            ShellScreen.text(composer, status, colors.i, type.k);
        }
        composer.endReplaceGroup();
        // Delete cached subtitles, by section; the last deletion's count.
        DeleteSubtitlesViewModel cleaner = ShellModels.model(activity, DeleteSubtitlesViewModel.class,
                () -> ShellModels.get(DeleteSubtitlesViewModel.class));
        for (DeleteSubtitlesViewModel$Section section : DeleteSubtitlesViewModel$Section.values()) {
            ShellScreen.button(composer, "Delete cached subtitles: " + (section == DeleteSubtitlesViewModel$Section.MOVIES
                    ? "movies" : "series"), false, () -> {
                cleaner.delete(section);
                return Unit.INSTANCE;
            });
        }
        kotlin.Pair<?, ?> deleted = SettingsPage.value(composer, cleaner.deleted);
        composer.startReplaceGroup(5002);
        if (deleted != null) {
            ShellScreen.text(composer, "Deleted " + deleted.getSecond() + " subtitles", colors.j, type.k);
        }
        composer.endReplaceGroup();
        CompanionTab.session(activity, CompanionMode.OPEN_SUBTITLES_CONFIG, composer);
    }

    /** What a failed login shows, by its kind. */
    private static String message(SubtitleErrorState error) {
        switch (error.kind) {
            case EMPTY_CREDENTIALS:
                return "Enter the user name and the password";
            case INVALID_CREDENTIALS:
                return "Wrong user name or password";
            case SERVER_ERROR:
                return "The server answered with an error (" + error.code + ")";
            case NETWORK:
            case REFRESH_NETWORK:
            default:
                return "No connection to the server";
        }
    }
}
