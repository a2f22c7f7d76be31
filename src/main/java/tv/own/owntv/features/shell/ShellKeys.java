package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import tv.own.owntv.core.settings.SettingsRepository;

import unnamed.ChannelSwitcher;
import unnamed.CoroutineResumer;
import unnamed.EmptyAction;
import unnamed.LiveEngine;
import unnamed.RemoteActionHandler;
import unnamed.RemoteShortcutStore;
import unnamed.SnapshotStates;
import unnamed.ty1;
import unnamed.zw3;

/**
 * The shell root's key handler (job 20): the first commit's RemoteKeyHandler (the user's short and
 * long press shortcuts, read through RemoteShortcutStore.getShortcuts as the settings keep them, and
 * the mini player's keys), with RemoteShortcutHandler as its shortcut handler, on the shell's states
 * (ShellModels). The pending key, its long-press job and flag are kept per activity, so that a press
 * and its release meet across recompositions.
 */
public final class ShellKeys {
    private ShellKeys() {
    }

    /**
     * The key modifier of the shell root: keys that the focused control leaves (onKeyEvent, after the
     * focused node) go to RemoteKeyHandler. {@code sources} are the shell's sources (the settings
     * area's list), which RemoteShortcutHandler counts for CHOOSE_SOURCE.
     */
    @SuppressWarnings("unchecked")
    public static Modifier onKeys(ComponentActivity activity, CoroutineResumer onSectionSelected, List sources, ty1 c) {
        Holder holder = ShellModels.model(activity, Holder.class, Holder::new);
        // The settings' flows are state flows: the stored shortcuts act from the first frame.
        State<?> shortcuts = SnapshotStateKt.collectAsState((StateFlow) holder.shortcuts, null, ty1.unwrap(c), 0, 1);
        zw3 mode = ShellModels.playerMode(activity);
        // The player actions: leaving fullscreen (LivePlayer.leave), BACK (BackPressHandler), MINI_PLAYER (FullscreenPlayerAction 1
        // focuses the mini or audio player) and AUDIO_PLAYER (AudioModeAction) are Live TV's player's (LivePlayer); PLAY and
        // SEARCH get the existing do-nothing EmptyAction (no file shows them).
        RemoteShortcutHandler shortcutHandler = new RemoteShortcutHandler(SearchArea.sectionChange(activity, onSectionSelected),
                LivePlayer.leave(activity), new EmptyAction(0) /* play */, sources == null ? Collections.emptyList() : sources,
                LivePlayer.back(activity), new EmptyAction(0) /* search */, LivePlayer.focus(activity),
                LivePlayer.audio(activity), holder.channelSwitcher, ShellModels.live(activity), mode, holder.sourceChooser,
                ShellModels.section(activity), holder.liveLayout);
        // The mini player's keys: confirm plays or pauses Live TV's player, channel up and down zap (the first commit's
        // reference to LiveEngine.zap, as SettingsPanelContent makes it).
        RemoteKeyHandler keys = new RemoteKeyHandler(LivePlayer.controller(activity, c),
                new RemoteActionHandler(1, ShellModels.live(activity), LiveEngine.class, "zap", "zap(I)V", 0, 19), zw3.of(shortcuts),
                holder.enabled, holder.pendingKeyCode, holder.pendingJob, holder.longPressFlag, ViewModelKt.getViewModelScope(holder),
                shortcutHandler, mode);
        return KeyInputModifierKt.onKeyEvent(Modifier.Companion, keys);
    }

    /** The key handler's states, kept in the activity's ViewModelStore. */
    public static final class Holder extends ViewModel {
        final Flow shortcuts = new RemoteShortcutStore(ShellModels.get(SettingsRepository.class)).getShortcuts();
        // Guess: no file shows the setting that switches the shortcuts on (the channel navigation
        // page's ENABLED choice is saved by the excluded PrefChangeHandler 1 through BooleanActionBlock
        // kind 4, whose setting no file names). The stored shortcuts act; there are none until the
        // user binds a key.
        final zw3 enabled = SnapshotStates.mutableStateOf(Boolean.TRUE);
        // 0: no key pending.
        final zw3 pendingKeyCode = SnapshotStates.mutableStateOf(0);
        final zw3 pendingJob = SnapshotStates.mutableStateOf(null);
        final zw3 longPressFlag = SnapshotStates.mutableStateOf(Boolean.FALSE);
        // No built screen shows the channel switcher or a source chooser: nothing reads these.
        final ChannelSwitcher channelSwitcher = new ChannelSwitcher();
        final zw3 sourceChooser = SnapshotStates.mutableStateOf(Boolean.FALSE);
        // RESET_LIVE_NAVIGATION acts only while this is true; no state of our shell stands for it, so
        // it does nothing.
        final zw3 liveLayout = SnapshotStates.mutableStateOf(Boolean.FALSE);
    }
}
