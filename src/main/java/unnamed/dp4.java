/*
 * Captures every argument of one ComposeUiHelper.PlayerHud call so the composable can be run
 * again: o takes a composer, rebuilds the same call from the fields and returns Unit. The fields
 * mirror PlayerHud's parameters one for one, and the call passes them by position, so their order
 * must match the parameter list; two ActionHandlers swapped would still compile but wire the wrong
 * actions. The second argument of o is not read; the stored changed flags are used instead.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;

/**
 * Restart lambda of ComposeUiHelper.PlayerHud: runs it again with the same arguments when its scope
 * recomposes.
 */
public final class dp4 implements SuspendFunction2 {
    /**
     * The player and callbacks are passed back as the same references, so a rerun drives the same
     * player.
     */
    public final PlayerController player;
    public final ActionHandler onBack;
    public final ActionHandler onPreviousChannel;
    public final ActionHandler onNextChannel;
    public final boolean controlsRequested;
    public final ActionHandler onChannelUp;
    public final ActionHandler onChannelDown;
    public final ActionHandler onOpenGuide;
    public final ActionHandler onOpenMenu;
    public final ActionHandler onOpenInfo;
    public final ActionHandler onOpenSettings;
    public final ActionHandler onOpenSearch;
    public final CoroutineResumer onSelectItem;
    /**
     * Kept by reference, so a change to this list after capture is what the rerun sees.
     */
    public final List items;
    public final ActionHandler catchupEntries;
    public final CoroutineResumer onCatchupJump;
    public final ActionHandler catchupIndex;
    public final ActionHandler channelNumberProvider;
    public final SuspendFunction2 onTuneNumber;
    public final long tuneRequestKey;
    /**
     * Nullable, unlike the boolean flags; it is handed back as the same Boolean, null included.
     */
    public final Boolean usingExo;
    public final ActionHandler onSwitchExo;
    public final Boolean usingMpv;
    public final ActionHandler onSwitchMpv;
    public final ActionHandler onSearchSubtitles;
    public final ActionHandler onLoadSubtitles;
    public final boolean isLive;
    public final ActionHandler onSeekBack;
    public final ActionHandler onSeekForward;
    public final SuspendFunction2 onKeyEvent;
    public final ActionHandler startTimeProvider;
    public final ip3 modifier;
    /**
     * The flags of the first call; the rerun sends them with the lowest bit set.
     */
    public final int changed;

    /**
     * Stores the arguments without checking them; null callbacks are kept as given.
     */
    public dp4(PlayerController player, ActionHandler onBack, ActionHandler onPreviousChannel, ActionHandler onNextChannel, boolean controlsRequested, ActionHandler onChannelUp, ActionHandler onChannelDown, ActionHandler onOpenGuide, ActionHandler onOpenMenu, ActionHandler onOpenInfo, ActionHandler onOpenSettings, ActionHandler onOpenSearch, CoroutineResumer onSelectItem, List items, ActionHandler catchupEntries, CoroutineResumer onCatchupJump, ActionHandler catchupIndex, ActionHandler channelNumberProvider, SuspendFunction2 onTuneNumber, long tuneRequestKey, Boolean usingExo, ActionHandler onSwitchExo, Boolean usingMpv, ActionHandler onSwitchMpv, ActionHandler onSearchSubtitles, ActionHandler onLoadSubtitles, boolean isLive, ActionHandler onSeekBack, ActionHandler onSeekForward, SuspendFunction2 onKeyEvent, ActionHandler startTimeProvider, ip3 modifier, int changed) {
        this.player = player;
        this.onBack = onBack;
        this.onPreviousChannel = onPreviousChannel;
        this.onNextChannel = onNextChannel;
        this.controlsRequested = controlsRequested;
        this.onChannelUp = onChannelUp;
        this.onChannelDown = onChannelDown;
        this.onOpenGuide = onOpenGuide;
        this.onOpenMenu = onOpenMenu;
        this.onOpenInfo = onOpenInfo;
        this.onOpenSettings = onOpenSettings;
        this.onOpenSearch = onOpenSearch;
        this.onSelectItem = onSelectItem;
        this.items = items;
        this.catchupEntries = catchupEntries;
        this.onCatchupJump = onCatchupJump;
        this.catchupIndex = catchupIndex;
        this.channelNumberProvider = channelNumberProvider;
        this.onTuneNumber = onTuneNumber;
        this.tuneRequestKey = tuneRequestKey;
        this.usingExo = usingExo;
        this.onSwitchExo = onSwitchExo;
        this.usingMpv = usingMpv;
        this.onSwitchMpv = onSwitchMpv;
        this.onSearchSubtitles = onSearchSubtitles;
        this.onLoadSubtitles = onLoadSubtitles;
        this.isLive = isLive;
        this.onSeekBack = onSeekBack;
        this.onSeekForward = onSeekForward;
        this.onKeyEvent = onKeyEvent;
        this.startTimeProvider = startTimeProvider;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ComposeUiHelper.PlayerHud(this.player, this.onBack, this.onPreviousChannel, this.onNextChannel, this.controlsRequested, this.onChannelUp, this.onChannelDown, this.onOpenGuide, this.onOpenMenu, this.onOpenInfo, this.onOpenSettings, this.onOpenSearch, this.onSelectItem, this.items, this.catchupEntries, this.onCatchupJump, this.catchupIndex, this.channelNumberProvider, this.onTuneNumber, this.tuneRequestKey, this.usingExo, this.onSwitchExo, this.usingMpv, this.onSwitchMpv, this.onSearchSubtitles, this.onLoadSubtitles, this.isLive, this.onSeekBack, this.onSeekForward, this.onKeyEvent, this.startTimeProvider, this.modifier, ty1.of(composer), lh3.e0(this.changed | 1));
        // Unit is returned because the restart lambda has no result of its own.
        return Unit.INSTANCE;
    }
}
