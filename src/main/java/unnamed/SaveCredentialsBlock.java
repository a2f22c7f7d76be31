/*
 * Packs a username, password and refresh flag into a two-argument function that, when invoked,
 * hands all three to the view model's saveCredentials.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import tv.own.owntv.features.settings.OpenSubtitlesViewModel;

/**
 * The coroutine body that the OpenSubtitles login dialog launches on the view model's scope:
 * OpenSubtitlesViewModel.saveCredentials(username, password, refresh).
 */
public final class SaveCredentialsBlock implements Function2<Object, Object, Object> {
    public final OpenSubtitlesViewModel viewModel;
    public final String username;
    public final String password;
    public final boolean refresh;

    public SaveCredentialsBlock(OpenSubtitlesViewModel viewModel, String username, String password, boolean refresh, Continuation completion) {
        this.viewModel = viewModel;
        this.username = username;
        this.password = password;
        this.refresh = refresh;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // The first argument is ignored; the second must be a Continuation, or the cast throws
        // ClassCastException, and whatever saveCredentials returns is passed back unchanged.
        return viewModel.saveCredentials(username, password, refresh, (Continuation) completion);
    }
}
