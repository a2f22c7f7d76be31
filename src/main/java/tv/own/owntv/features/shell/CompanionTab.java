package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import tv.own.owntv.core.companion.CompanionMode;
import tv.own.owntv.features.setup.SetupComponents;

import unnamed.CompanionController;
import unnamed.CompanionSession;
import unnamed.Effects;
import unnamed.RemoteActionHandler;
import unnamed.StreamRepository;
import unnamed.e84;
import unnamed.f84;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.ww6;

/**
 * A settings tab's phone companion session (job 15). Its button opens the session in the tab's mode with the
 * tab's own handler on the settings' StreamRepository (RemoteActionHandler 16 TMDB_CONFIG, 18 OPEN_SUBTITLES_CONFIG,
 * 26 IMAGE_UPLOAD: a free port, a new token), and while it is open its address shows as text, as the wizard's
 * "From the phone" step shows it. One session is open at a time (opening one ends another); the tab's session ends
 * when the tab goes. What the phone sends lands through StreamRepository's listener; an image session also shows the
 * wallpaper that the settings hold (where an uploaded image goes).
 */
public final class CompanionTab {
    private CompanionTab() {
    }

    public static void session(ComponentActivity activity, CompanionMode mode, ty1 composer) {
        e84 colors = (e84) composer.j(f84.a);
        vw6 type = (vw6) composer.j(ww6.a);
        StreamRepository settings = SettingsPage.settingsModel(activity);
        CompanionController companion = settings.companionController;
        CompanionSession session = SettingsPage.value(composer, companion.getSession());
        boolean open = session != null && session.mode == mode;
        ShellScreen.button(composer, label(mode), open, () -> handler(settings, mode).invoke(0));
        Effects.disposable(new Object[] {mode}, (Function1<Object, Object>) scope -> (Function0<Object>) () -> {
            CompanionSession current = companion.getSession().getValue();
            if (current != null && current.mode == mode) {
                companion.stop();
            }
            return Unit.INSTANCE;
        }, composer);
        composer.startReplaceGroup(5100 + mode.ordinal());
        if (open) {
            ShellScreen.text(composer, session.url != null ? session.url
                    : "Port " + session.port + ", token " + session.token, colors.i, type.k);
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(5110 + mode.ordinal());
        if (mode == CompanionMode.IMAGE_UPLOAD) {
            Object paths = SetupComponents.remember(composer, () -> settings.settings.getWallpaperPath());
            String path = (String) SnapshotStateKt.collectAsState((Flow<String>) paths, "", null, ty1.unwrap(composer), 0, 2).getValue();
            ShellScreen.text(composer, "Wallpaper: " + (path.isEmpty() ? "none" : new java.io.File(path).getName()), colors.j, type.k);
        }
        composer.endReplaceGroup();
    }

    /**
     * The tab's handler: the settings' function reference that opens the companion session in its mode. The names of
     * 16 and 26 (only the reference's metadata) are guesses after 18's.
     */
    private static RemoteActionHandler handler(StreamRepository settings, CompanionMode mode) {
        switch (mode) {
            case OPEN_SUBTITLES_CONFIG:
                return new RemoteActionHandler(settings);
            case TMDB_CONFIG:
                return new RemoteActionHandler(1, settings, StreamRepository.class, "startRemoteTmdbConfigListener",
                        "startRemoteTmdbConfigListener(I)V", 0, 16);
            case IMAGE_UPLOAD:
            default:
                return new RemoteActionHandler(1, settings, StreamRepository.class, "startRemoteImageListener",
                        "startRemoteImageListener(I)V", 0, 26);
        }
    }

    private static String label(CompanionMode mode) {
        switch (mode) {
            case OPEN_SUBTITLES_CONFIG:
                return "OpenSubtitles login from the phone";
            case TMDB_CONFIG:
                return "TMDB key from the phone";
            case IMAGE_UPLOAD:
            default:
                return "Image from the phone";
        }
    }
}
