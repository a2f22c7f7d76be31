package tv.own.owntv.features.shell;

import tv.own.owntv.core.nav.MainSection;

import unnamed.CoroutineResumer;
import unnamed.HomeViewModel2;
import unnamed.zw3;
import unnamed.ResultHolder;
import androidx.compose.runtime.DisposableEffectScope;

/**
 * Publishes to the home view model whether the home screen is visible, i.e. the HOME
 * section is selected and no player is shown.
 */
public final class HomeVisibilitySync implements CoroutineResumer {
    public final HomeViewModel2 navigator;
    public final MainSection section;
    public final zw3 playerMode;

    public HomeVisibilitySync(HomeViewModel2 navigator, MainSection section, zw3 playerMode) {
        this.navigator = navigator;
        this.section = section;
        this.playerMode = playerMode;
    }

    @Override
    public final Object invoke(Object scope) {
        ((DisposableEffectScope) scope).getClass();
        // Visible only with HOME selected and no player at all; a mini or fullscreen player counts
        // as hidden.
        boolean visible = section == MainSection.HOME
                && (PlayerMode) playerMode.getValue() == PlayerMode.NONE;
        navigator.getLoadingFlag().setValue(Boolean.valueOf(visible));
        return new ResultHolder(11, navigator);
    }
}
