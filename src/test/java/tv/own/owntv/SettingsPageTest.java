package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.shell.SettingsPage;
import tv.own.owntv.features.shell.components.SettingsTab;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.ViewModelProvider;

import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.settings.RemoteShortcutAction;

import unnamed.DnsResolver;
import unnamed.HomeViewModel;
import unnamed.RemoteShortcutBinding;
import unnamed.DnsSettings;

/** Job 19: the settings page that the More screen's Settings row opens, its tabs and what they set. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class SettingsPageTest {
    /** From the start: the More screen's Settings row lists the tabs; a tab opens, BACK goes to the list and then out. */
    @Test(timeout = 120_000)
    public void settingsRowListsTheTabsAndBackLeadsOut() throws Exception {
        koin(SettingsRepository.class).setActiveProfileId(1L);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ScreenTexts.openSettingsTab("Video");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Subtitle style"));
            assertFalse(ScreenTexts.shown().contains("Channel navigation"));
            ScreenTexts.key(app.get(), KeyEvent.KEYCODE_BACK);
            // Each tab of the list opens (its title alone above its controls) and BACK returns to the list.
            for (SettingsTab tab : SettingsTab.values()) {
                if (tab == SettingsTab.ROOT) {
                    continue;
                }
                String title = SettingsPage.title(app.get(), tab);
                assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Channel navigation") && ScreenTexts.clickWhenShown(title));
                assertTrue(title + ": " + ScreenTexts.shown(), ScreenTexts.await(50, () -> (!ScreenTexts.shown().contains("Channel navigation")
                        || tab == SettingsTab.CH_NAV && !ScreenTexts.shown().contains("Weather")) && ScreenTexts.shown().contains(title)));
                ScreenTexts.key(app.get(), KeyEvent.KEYCODE_BACK);
            }
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Weather"));
            ScreenTexts.key(app.get(), KeyEvent.KEYCODE_BACK);
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Favorites"));
            assertFalse(ScreenTexts.shown().contains("Channel navigation"));
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    /** From the start: the DNS mode chosen in the DNS tab is the one that the app's resolver applies. */
    @Test(timeout = 120_000)
    public void dnsModeChosenInTheDnsTabIsTheResolvers() throws Exception {
        SettingsRepository settings = koin(SettingsRepository.class);
        settings.setActiveProfileId(1L);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ScreenTexts.openSettingsTab("DNS");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("DNS server"));
            DnsResolver resolver = koin(DnsResolver.class);
            assertTrue(ScreenTexts.await(50, () -> resolver.config.mode == DnsSettings.Mode.UDP));
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            settings.setDnsSettings(DnsSettings.system());
        }
    }

    /**
     * From the start, with the remote: a key captured in the Channel navigation tab and bound there to "Open downloads"
     * opens Downloads when it is pressed on the shell.
     */
    @Test(timeout = 120_000)
    @SuppressWarnings("unchecked")
    public void shortcutSetInChannelNavigationActsOnItsKey() throws Exception {
        SettingsRepository settings = koin(SettingsRepository.class);
        settings.setActiveProfileId(1L);
        List<RemoteShortcutBinding> before = ((StateFlow<List<RemoteShortcutBinding>>) (Object) settings.getRemoteShortcuts()).getValue();
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.setInTouchMode(false);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        try {
            ScreenTexts.openSettingsTab("Channel navigation");
            assertTrue(ScreenTexts.clickWhenShown("Add shortcut"));
            assertTrue(ScreenTexts.waitFor("Press the key to bind"));
            ScreenTexts.key(app.get(), KeyEvent.KEYCODE_PROG_RED);
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Open downloads"));
            // The tab lists the binding: the key and press, and its action.
            assertTrue(ScreenTexts.waitFor("Add shortcut") && ScreenTexts.shown().contains("Open downloads"));
            ScreenTexts.key(app.get(), KeyEvent.KEYCODE_BACK);
            ScreenTexts.key(app.get(), KeyEvent.KEYCODE_BACK);
            assertTrue(ScreenTexts.waitFor("Favorites") && ScreenTexts.focus(app.get().getWindow().getDecorView(), "Home"));
            ScreenTexts.key(app.get(), KeyEvent.KEYCODE_PROG_RED);
            assertEquals(MainSection.DOWNLOADS, new ViewModelProvider(app.get()).get(HomeViewModel.class).getSelectedSection().getValue());
        } finally {
            instrumentation.setInTouchMode(true);
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            settings.setRemoteShortcuts(before);
        }
    }
}
