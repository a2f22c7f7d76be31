/*
 * Maps each RemoteShortcutAction to shell effects by its ordinal. Ordinals 0 to 7 navigate to a
 * MainSection through sectionNavigator. Most of the others run a player handler only when
 * modeState allows it, so the same key can do nothing in another mode. Ordinals 16 to 19 and 21 to
 * 24 are accepted and ignored, while any ordinal above 24 reaches Preconditions.unreachable. In
 * that case invoke returns null instead of Unit. Every handler and state field comes in through
 * the constructor, and the class keeps no state of its own.
 */
package tv.own.owntv.features.shell;

import java.util.List;

import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.settings.RemoteShortcutAction;

import unnamed.ActionHandler;
import unnamed.ChannelSwitcher;
import unnamed.CoroutineResumer;
import unnamed.LiveEngine;
import unnamed.zw3;
import unnamed.Preconditions;
import unnamed.CacheRequest;
import unnamed.g66;
import kotlin.Unit;

public final class RemoteShortcutHandler implements CoroutineResumer {
    public final CoroutineResumer sectionNavigator;
    public final ActionHandler fullscreenAction;
    public final ActionHandler playAction;
    /**
     * Only the list's size is read: with more than one entry, ordinal 9 sets flagState to TRUE.
     */
    public final List sources;
    public final ActionHandler backAction;
    public final ActionHandler searchAction;
    public final ActionHandler miniAction;
    public final ActionHandler audioAction;
    public final ChannelSwitcher channelSwitcher;
    public final LiveEngine liveTvViewModel;
    public final zw3 modeState;
    public final zw3 flagState;
    public final zw3 sectionState;
    /**
     * Must hold a Boolean when case 20 reaches it, since that case unboxes its value.
     */
    public final g66 layoutState;

    public RemoteShortcutHandler(CoroutineResumer sectionNavigator, ActionHandler fullscreenAction, ActionHandler playAction, List sources, ActionHandler backAction, ActionHandler searchAction, ActionHandler miniAction, ActionHandler audioAction, ChannelSwitcher channelSwitcher, LiveEngine liveTvViewModel, zw3 modeState, zw3 flagState, zw3 sectionState, zw3 layoutState) {
        this.sectionNavigator = sectionNavigator;
        this.fullscreenAction = fullscreenAction;
        this.playAction = playAction;
        this.sources = sources;
        this.backAction = backAction;
        this.searchAction = searchAction;
        this.miniAction = miniAction;
        this.audioAction = audioAction;
        this.channelSwitcher = channelSwitcher;
        this.liveTvViewModel = liveTvViewModel;
        this.modeState = modeState;
        this.flagState = flagState;
        this.sectionState = sectionState;
        this.layoutState = layoutState;
    }

    @Override
    public final Object invoke(Object o) {
        final RemoteShortcutAction action = (RemoteShortcutAction) o;
        // A null shortcut throws here before any handler runs.
        action.getClass();
        // Dispatch on the shortcut's position in RemoteShortcutAction.
        switch (action.ordinal()) {
            case 0:
                sectionNavigator.invoke(MainSection.HOME);
                break;
            case 1:
                sectionNavigator.invoke(MainSection.LIVE_TV);
                break;
            case 2:
                sectionNavigator.invoke(MainSection.MOVIES);
                break;
            case 3:
                sectionNavigator.invoke(MainSection.SERIES);
                break;
            case 4:
                sectionNavigator.invoke(MainSection.DOWNLOADS);
                break;
            case 5:
                sectionNavigator.invoke(MainSection.EPG);
                break;
            case 6:
                sectionNavigator.invoke(MainSection.SEARCH);
                break;
            case 7:
                sectionNavigator.invoke(MainSection.SETTINGS);
                break;
            // Ordinals 8, 9 and 13 first run fullscreenAction when the mode is FULLSCREEN; ordinal
            // 8 then runs playAction in every mode.
            case 8:
                if (modeState.getValue() == PlayerMode.FULLSCREEN) {
                    fullscreenAction.invoke();
                }
                playAction.invoke();
                break;
            case 9:
                if (modeState.getValue() == PlayerMode.FULLSCREEN) {
                    fullscreenAction.invoke();
                }
                // A list of 2 or more sources sets the flag, while a list of 1 or 0 leaves it
                // untouched.
                if (sources.size() > 1) {
                    flagState.setValue(Boolean.TRUE);
                }
                break;
            case 10:
                backAction.invoke();
                break;
            case 11:
                searchAction.invoke();
                break;
            case 12:
                // Only MINI and AUDIO run miniAction; NONE and FULLSCREEN ignore the key.
                if (modeState.getValue() == PlayerMode.MINI || modeState.getValue() == PlayerMode.AUDIO) {
                    miniAction.invoke();
                }
                break;
            case 13:
                if (modeState.getValue() == PlayerMode.FULLSCREEN) {
                    fullscreenAction.invoke();
                }
                break;
            case 14:
                // audioAction runs only from FULLSCREEN or MINI; AUDIO and NONE ignore the key.
                if (modeState.getValue() == PlayerMode.FULLSCREEN || modeState.getValue() == PlayerMode.MINI) {
                    audioAction.invoke();
                }
                break;
            case 15:
                // Any mode except NONE dismisses the channel switcher.
                if (modeState.getValue() != PlayerMode.NONE) {
                    channelSwitcher.dismiss();
                }
                break;
            case 20:
                // All three must hold: a mode other than NONE, the LIVE_TV section, and
                // layoutState true. Because && short-circuits, layoutState is only unboxed once
                // the first two are true.
                if (modeState.getValue() != PlayerMode.NONE && sectionState.getValue() == MainSection.LIVE_TV && ((Boolean) layoutState.getValue()).booleanValue()) {
                    LiveEngine liveTv = liveTvViewModel;
                    // cancelSession runs before currentChannel is read; with no current channel
                    // nothing more happens and Unit is still returned.
                    liveTv.cancelSession();
                    CacheRequest value = (CacheRequest) liveTv.currentChannel.getValue();
                    if (value != null) {
                        liveTv.resetNavigation(value);
                        break;
                    }
                }
                break;
            // These ordinals are valid shortcuts with no effect here; listing them keeps them out
            // of the default branch.
            case 16:
            case 17:
            case 18:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
                break;
            default:
                // Reached only for an ordinal above 24; the following return null is what invoke
                // yields if unreachable returns normally.
                Preconditions.unreachable();
                return null;
        }
        return Unit.INSTANCE;
    }
}
