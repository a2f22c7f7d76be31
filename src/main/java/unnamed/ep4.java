/*
 * Builds the player HUD in one composable pass from the captured values, and routes key presses
 * back into the same state. The o method reads the state holders and lays out a bottom-start box
 * holding a padded column of optional lines. It calls controls only while controlsShown holds
 * TRUE. Buttons get their actions from three wrappers: action adapts a Runnable, counted first
 * stores h() + 1 into interactionCounter through i, and open writes a HudDialog into dialogState.
 * onKey is attached to the root modifier and shares digitsState, interactionCounter and
 * controlsShown with the layout, so a key press changes what the next composition shows.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.unit.LayoutDirection;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import show.madar.owntv.R;
import tv.own.owntv.player.HudDialog;
import tv.own.owntv.player.PlayerFailureReason;

/**
 * Content lambda of ComposeUiHelper.PlayerHud (R8-merged, handed to the overlay provider): the HUD
 * itself in its plainest form, from the values it captures. Always: the player's prompt, the typed
 * channel number (or the one being tuned), the tune message, the toast, the error (its failure reason's
 * text) and the next-episode prompt (title, countdown, play next, dismiss). While the controls show: title
 * (with the channel number), subtitle, quality / resolution / metadata line, the time (position / duration, or the
 * live time since the start), seek back/forward, and a row of the HUD's buttons wired to the
 * caller's callbacks and to the popovers (audio, subtitles, speed, aspect, volume, catch-up), the
 * engine switches and the caller's items. Keys: channel keys, digits for channel entry, the rest
 * counted as interaction and handed to the caller's key callback (event, controls shown).
 * The captured haptic feedback, focus manager (a LayoutDirection here), entry-focus scope, context,
 * seek step counter and target, channel-key flag, live edge, aspect, status, zoom, speed and
 * volume states take no part in this plainest form.
 */
public final class ep4 implements SuspendFunction2 {
    /**
     * The root modifier chain starts from this value; fillMaxSize and then the two key handlers
     * are appended to it.
     */
    public final ip3 modifier;
    /**
     * Only its null check is used here: when it is null, digit keys are not captured, and onKey
     * gives them the generic handling.
     */
    public final SuspendFunction2 onTuneNumber;
    public final boolean controlsRequested;
    public final Set tuneRequests;
    /**
     * With controlsShown and dialogState it decides whether Back leaves the player, and on its own
     * it makes the channel-number line show even when tuningState is not TRUE.
     */
    public final boolean hasDigits;
    /**
     * Gates keyHandler: when false, keyHandler is never invoked, and every key goes to the digit
     * and generic paths.
     */
    public final boolean channelKeysEnabled;
    /**
     * onKey calls this first, and only a result equal to Boolean.TRUE consumes the event; any
     * other result, null included, lets the key go on.
     */
    public final CoroutineResumer keyHandler;
    public final HapticFeedback feedback;
    /**
     * Installed with onPreviewKeyEvent, so it gets each key in the preview pass before onKey does,
     * and an event it consumes never reaches onKey.
     */
    public final CoroutineResumer previewKeyHandler;
    /**
     * Either this flag or isLive switches the time text to the live form.
     */
    public final boolean isLiveStream;
    public final ActionHandler onOpenGuide;
    public final LayoutDirection focusManager;
    public final ActionHandler onOpenMenu;
    /**
     * Holds the open HudDialog. NONE is one of the three conditions for Back leaving the player,
     * and open() writes the other values.
     */
    public final zw3 dialogState;
    public final zw3 tuningState;
    /**
     * Holds the typed channel number as a String. onKey and the channel line call length() and
     * isEmpty() on it directly, so it must never be null, and onKey keeps it to five characters.
     */
    public final zw3 digitsState;
    public final zw3 tuneMessageState;
    public final xf4 messageCounter;
    /**
     * Shown through String.valueOf in place of the typed digits once those are empty.
     */
    public final zw3 tuneResultState;
    public final xf4 tuneCounter;
    public final xf4 seekStepCounter;
    public final zw3 seekTarget;
    /**
     * Only Boolean.TRUE counts as shown. Its raw value is also the second argument that onKey
     * hands to onKeyEvent.
     */
    public final zw3 controlsShown;
    public final xf4 interactionCounter;
    /**
     * Decides alone whether the next-episode row appears; this class only writes
     * nextPromptDismissed and never reads it.
     */
    public final boolean showNextPrompt;
    public final as1 seekBarFocus;
    /**
     * Its next method is the action of the play-next button.
     */
    public final PlayerController player;
    public final ActionHandler onBack;
    public final SuspendFunction2 onKeyEvent;
    public final ActionHandler onOpenInfo;
    public final ActionHandler onOpenSettings;
    /**
     * When non-null it is put in front of the title with two spaces, e.g. 7 and "News" give "7
     * News".
     */
    public final Integer channelNumber;
    /**
     * Given to exactly one button of the main row, the first one present (see controls).
     */
    public final as1 primaryFocus;
    public final CoroutineResumer onCatchupJump;
    public final CoroutineResumer onSelectItem;
    public final ActionHandler onOpenSearch;
    /**
     * Each element becomes a button labelled String.valueOf(item). The row needs a non-empty list
     * and a non-null onSelectItem.
     */
    public final List items;
    /**
     * Boxed; Boolean.TRUE.equals turns null into false before it becomes the engine button's
     * boolean argument.
     */
    public final Boolean usingExo;
    public final ActionHandler switchExoAction;
    public final Boolean usingMpv;
    public final ActionHandler switchMpvAction;
    public final CoroutineScope entryFocus;
    public final Context context;
    public final g66 volumeState;
    public final boolean isLive;
    /**
     * When null, the « button is left out, and seekBarFocus is attached to nothing.
     */
    public final ActionHandler onSeekBack;
    public final ActionHandler onSeekForward;
    public final ActionHandler onPreviousChannel;
    public final ActionHandler onNextChannel;
    /**
     * Shown as is after the next title, e.g. "Episode 2 · 10".
     */
    public final int countdownSeconds;
    public final as1 nextEpisodeFocus;
    public final zw3 seekingState;
    public final zw3 channelKeyFlag;
    public final g66 liveEdgeState;
    public final g66 aspectState;
    public final g66 durationState;
    public final g66 promptState;
    /**
     * Milliseconds compared with System.currentTimeMillis(); when null, the live time reads
     * "LIVE".
     */
    public final Long startTime;
    public final g66 nextInfoState;
    public final g66 statusState;
    /**
     * Must hold a Number: controls casts it and calls longValue(), so null or any other type
     * throws there.
     */
    public final g66 positionState;
    /**
     * First of the three parts joined into the detail line, before resolution and metadata.
     */
    public final g66 qualityState;
    public final g66 metadataState;
    public final g66 resolutionState;
    public final g66 zoomModeState;
    public final g66 playbackSpeedState;
    public final zw3 toastMessage;
    public final xf4 toastCounter;
    public final g66 nextTitleState;
    /**
     * Set to TRUE by the ✕ button of the next-episode row.
     */
    public final zw3 nextPromptDismissed;
    public final as1 promptFocus;
    public final g66 titleState;
    /**
     * Any non-null value shows the error line, and its String.valueOf text is also the key looked
     * up as a PlayerFailureReason.
     */
    public final g66 errorState;
    public final g66 subtitleState;

    /**
     * Stores every captured value as given and checks none of them, so a null surfaces only when o
     * or onKey reads it.
     */
    public ep4(ip3 modifier, SuspendFunction2 onTuneNumber, boolean controlsRequested, Set tuneRequests, boolean hasDigits, boolean channelKeysEnabled, CoroutineResumer keyHandler, HapticFeedback feedback, CoroutineResumer previewKeyHandler, boolean isLiveStream, ActionHandler onOpenGuide, LayoutDirection focusManager, ActionHandler onOpenMenu, zw3 dialogState, zw3 tuningState, zw3 digitsState, zw3 tuneMessageState, xf4 messageCounter, zw3 tuneResultState, xf4 tuneCounter, xf4 seekStepCounter, zw3 seekTarget, zw3 controlsShown, xf4 interactionCounter, boolean showNextPrompt, as1 seekBarFocus, PlayerController player, ActionHandler onBack, SuspendFunction2 onKeyEvent, ActionHandler onOpenInfo, ActionHandler onOpenSettings, Integer channelNumber, as1 primaryFocus, CoroutineResumer onCatchupJump, CoroutineResumer onSelectItem, ActionHandler onOpenSearch, List items, Boolean usingExo, ActionHandler switchExoAction, Boolean usingMpv, ActionHandler switchMpvAction, CoroutineScope entryFocus, Context context, g66 volumeState, boolean isLive, ActionHandler onSeekBack, ActionHandler onSeekForward, ActionHandler onPreviousChannel, ActionHandler onNextChannel, int countdownSeconds, as1 nextEpisodeFocus, zw3 seekingState, zw3 channelKeyFlag, g66 liveEdgeState, g66 aspectState, g66 durationState, g66 promptState, Long startTime, g66 nextInfoState, g66 statusState, g66 positionState, g66 qualityState, g66 metadataState, g66 resolutionState, g66 zoomModeState, g66 playbackSpeedState, zw3 toastMessage, xf4 toastCounter, g66 nextTitleState, zw3 nextPromptDismissed, as1 promptFocus, g66 titleState, g66 errorState, g66 subtitleState) {
        this.modifier = modifier;
        this.onTuneNumber = onTuneNumber;
        this.controlsRequested = controlsRequested;
        this.tuneRequests = tuneRequests;
        this.hasDigits = hasDigits;
        this.channelKeysEnabled = channelKeysEnabled;
        this.keyHandler = keyHandler;
        this.feedback = feedback;
        this.previewKeyHandler = previewKeyHandler;
        this.isLiveStream = isLiveStream;
        this.onOpenGuide = onOpenGuide;
        this.focusManager = focusManager;
        this.onOpenMenu = onOpenMenu;
        this.dialogState = dialogState;
        this.tuningState = tuningState;
        this.digitsState = digitsState;
        this.tuneMessageState = tuneMessageState;
        this.messageCounter = messageCounter;
        this.tuneResultState = tuneResultState;
        this.tuneCounter = tuneCounter;
        this.seekStepCounter = seekStepCounter;
        this.seekTarget = seekTarget;
        this.controlsShown = controlsShown;
        this.interactionCounter = interactionCounter;
        this.showNextPrompt = showNextPrompt;
        this.seekBarFocus = seekBarFocus;
        this.player = player;
        this.onBack = onBack;
        this.onKeyEvent = onKeyEvent;
        this.onOpenInfo = onOpenInfo;
        this.onOpenSettings = onOpenSettings;
        this.channelNumber = channelNumber;
        this.primaryFocus = primaryFocus;
        this.onCatchupJump = onCatchupJump;
        this.onSelectItem = onSelectItem;
        this.onOpenSearch = onOpenSearch;
        this.items = items;
        this.usingExo = usingExo;
        this.switchExoAction = switchExoAction;
        this.usingMpv = usingMpv;
        this.switchMpvAction = switchMpvAction;
        this.entryFocus = entryFocus;
        this.context = context;
        this.volumeState = volumeState;
        this.isLive = isLive;
        this.onSeekBack = onSeekBack;
        this.onSeekForward = onSeekForward;
        this.onPreviousChannel = onPreviousChannel;
        this.onNextChannel = onNextChannel;
        this.countdownSeconds = countdownSeconds;
        this.nextEpisodeFocus = nextEpisodeFocus;
        this.seekingState = seekingState;
        this.channelKeyFlag = channelKeyFlag;
        this.liveEdgeState = liveEdgeState;
        this.aspectState = aspectState;
        this.durationState = durationState;
        this.promptState = promptState;
        this.startTime = startTime;
        this.nextInfoState = nextInfoState;
        this.statusState = statusState;
        this.positionState = positionState;
        this.qualityState = qualityState;
        this.metadataState = metadataState;
        this.resolutionState = resolutionState;
        this.zoomModeState = zoomModeState;
        this.playbackSpeedState = playbackSpeedState;
        this.toastMessage = toastMessage;
        this.toastCounter = toastCounter;
        this.nextTitleState = nextTitleState;
        this.nextPromptDismissed = nextPromptDismissed;
        this.promptFocus = promptFocus;
        this.titleState = titleState;
        this.errorState = errorState;
        this.subtitleState = subtitleState;
    }

    /**
     * Called with the composer and a bitmask; bit 0 and the test (changed & 3) != 2 go to the
     * composer, and a false answer ends the call after U without any layout.
     */
    @Override
    public Object o(Object composerArg, Object changedArg) {
        ty1 composer = ty1.of(composerArg);
        int changed = ((Integer) changedArg).intValue();
        if (!composer.R(changed & 1, (changed & 3) != 2)) {
            composer.U();
            return Unit.INSTANCE;
        }
        // Colours and typography are read once and captured by every text lambda below.
        e84 colors = HudUi.colors(composer);
        vw6 type = HudUi.type(composer);
        // Read once per composition, so the Back rule and the controls block see the same value.
        boolean shown = Boolean.TRUE.equals(controlsShown.getValue());
        // Back leaves the player when nothing else takes it (controls hidden, no digits, no popover).
        mu.a(!shown && !hasDigits && dialogState.getValue() == HudDialog.NONE, onBack, composer, 0, 0);
        // Every label is resolved here, outside the layout lambdas, and handed to controls as a
        // plain string.
        String guideLabel = u86.j(R.string.common_nav_guide, composer);
        String infoLabel = u86.j(R.string.player_tool_info, composer);
        String settingsLabel = u86.j(R.string.common_nav_settings, composer);
        String searchLabel = u86.j(R.string.common_search, composer);
        String audioLabel = u86.j(R.string.player_tool_audio, composer);
        String subtitlesLabel = u86.j(R.string.player_tool_subtitles, composer);
        String speedLabel = u86.j(R.string.player_tool_speed, composer);
        String aspectLabel = u86.j(R.string.player_tool_aspect, composer);
        String volumeLabel = u86.j(R.string.player_tool_volume, composer);
        String catchupLabel = u86.j(R.string.player_tool_catchup, composer);
        String exoLabel = u86.j(R.string.player_switch_exo, composer);
        String mpvLabel = u86.j(R.string.player_switch_mpv, composer);
        String separator = u86.j(R.string.player_metadata_separator, composer);
        // The chain is the caller's modifier, full size, the preview handler, then onKey; only
        // events that previewKeyHandler leaves unconsumed reach onKey.
        Modifier root = KeyInputModifierKt.onKeyEvent(
                KeyInputModifierKt.onPreviewKeyEvent(SizeKt.fillMaxSize(modifier, 1.0f), previewKeyHandler),
                event -> onKey(event));
        HudUi.box(composer, root, Alignment.Companion.getBottomStart(), box -> {
            HudUi.column(box, ComposeUiBridge.padding(Modifier.Companion, 32.0f, 24.0f, 32.0f, 24.0f), 8.0f, c -> {
                kl4 prompt = (kl4) promptState.getValue();
                // Shown only when the prompt and its a field are both non-null. Each HudUi.when
                // call gets its own number (101–107 here, 201–231 in controls).
                HudUi.when(c, 101, prompt != null && prompt.a != null, g -> HudUi.text(g, prompt.a, colors.i, type.h));
                String digits = (String) digitsState.getValue();
                Object committed = tuneResultState.getValue();
                // Shows while digits are pending or tuningState is TRUE. It prints the digits, or
                // the tune result once they are empty: digits "" and result 12 print "12".
                HudUi.when(c, 102, hasDigits || Boolean.TRUE.equals(tuningState.getValue()),
                        g -> HudUi.text(g, !digits.isEmpty() ? digits : String.valueOf(committed), colors.m, type.d));
                Object tuneMessage = tuneMessageState.getValue();
                HudUi.when(c, 103, tuneMessage != null,
                        g -> HudUi.text(g, String.valueOf(tuneMessage), colors.i, type.k));
                Object toast = toastMessage.getValue();
                HudUi.when(c, 104, toast != null, g -> HudUi.text(g, String.valueOf(toast), colors.i, type.k));
                // The player's failure, as the text of the PlayerFailureReason that it names (else the failure text), shown until
                // the next title, whether the controls show or not.
                Object error = errorState.getValue();
                // The lookup runs only for a non-null error; when it finds no reason, the raw text
                // is shown.
                PlayerFailureReason reason = error != null ? ErrorFactory.failureReasonOf(String.valueOf(error)) : null;
                HudUi.when(c, 107, error != null, g -> HudUi.text(g, reason != null ? u86.j(reason.getMessageRes(), g)
                        : String.valueOf(error), colors.m, type.k));
                String nextTitle = (String) nextTitleState.getValue();
                // Depends only on showNextPrompt, not on whether the controls show.
                HudUi.when(c, 105, showNextPrompt, g -> HudUi.row(g, Modifier.Companion, 12.0f, r -> {
                    HudUi.text(r, nextTitle + " · " + countdownSeconds, colors.i, type.k);
                    // The only button here that gets true as its boolean argument and a focus
                    // object (nextEpisodeFocus).
                    HudUi.button(r, "▶", action(player::next), true, nextEpisodeFocus);
                    HudUi.button(r, "✕", action(() -> nextPromptDismissed.setValue(Boolean.TRUE)), false, null);
                }));
                // Comes last in the column, so the messages above stay visible whether or not the
                // controls show.
                HudUi.when(c, 106, shown, g -> controls(g, colors, type, guideLabel, infoLabel, settingsLabel,
                        searchLabel, audioLabel, subtitlesLabel, speedLabel, aspectLabel, volumeLabel, catchupLabel,
                        exoLabel, mpvLabel, separator));
            });
        });
        return Unit.INSTANCE;
    }

    /** The controls shown while the HUD is up: titles, details, time and the button rows. */
    private void controls(ty1 c, e84 colors, vw6 type, String guideLabel, String infoLabel, String settingsLabel,
            String searchLabel, String audioLabel, String subtitlesLabel, String speedLabel, String aspectLabel,
            String volumeLabel, String catchupLabel, String exoLabel, String mpvLabel, String separator) {
        // Cast to String; with no channel number the heading is the title alone.
        String title = (String) titleState.getValue();
        String heading = channelNumber != null ? channelNumber + "  " + title : title;
        HudUi.text(c, heading, colors.i, type.f);
        String subtitle = (String) subtitleState.getValue();
        HudUi.when(c, 201, subtitle != null && !subtitle.isEmpty(), g -> HudUi.text(g, subtitle, colors.j, type.k));
        StringBuilder details = new StringBuilder();
        // Quality, resolution and metadata are joined in that order, and null or empty parts are
        // skipped. With separator " | ", the values "HD", null and "5.1" give "HD | 5.1".
        for (Object value : new Object[]{qualityState.getValue(), resolutionState.getValue(), metadataState.getValue()}) {
            if (value != null && !String.valueOf(value).isEmpty()) {
                // Puts the separator only between parts, never before the first.
                if (details.length() > 0) {
                    details.append(separator);
                }
                details.append(value);
            }
        }
        String detailLine = details.toString();
        HudUi.when(c, 202, !detailLine.isEmpty(), g -> HudUi.text(g, detailLine, colors.j, type.l));
        // Both values are read for live streams too, so both states must hold Numbers in every
        // case.
        long position = ((Number) positionState.getValue()).longValue();
        long duration = ((Number) durationState.getValue()).longValue();
        String time;
        // Either flag selects the live form, the time since startTime: a start 90 000 ms ago
        // passes 90000 to HudUi.clock.
        if (isLiveStream || isLive) {
            time = startTime != null ? HudUi.clock(System.currentTimeMillis() - startTime) : "LIVE";
        } else {
            // On-demand form: position and duration, each formatted by HudUi.clock, joined by " /
            // ".
            time = HudUi.clock(position) + " / " + HudUi.clock(duration);
        }
        HudUi.row(c, Modifier.Companion, 8.0f, r -> {
            // Both seek buttons go through counted, so each press also passes through
            // interactionCounter before the caller's action.
            HudUi.when(r, 211, onSeekBack != null, g -> HudUi.button(g, "«", counted(onSeekBack), false, seekBarFocus));
            HudUi.text(r, time, colors.i, type.k);
            HudUi.when(r, 212, onSeekForward != null, g -> HudUi.button(g, "»", counted(onSeekForward), false, null));
        });
        // The first button of the row takes the primary focus.
        as1 previousFocus = onPreviousChannel != null ? primaryFocus : null;
        // Each focus variable is primaryFocus only when every button before it in the row is
        // absent. The audio button is always present and comes last of the five, so exactly one
        // button receives primaryFocus.
        as1 nextFocus = onPreviousChannel == null && onNextChannel != null ? primaryFocus : null;
        as1 guideFocus = onPreviousChannel == null && onNextChannel == null && onOpenGuide != null ? primaryFocus : null;
        as1 infoFocus = onPreviousChannel == null && onNextChannel == null && onOpenGuide == null && onOpenInfo != null
                ? primaryFocus : null;
        as1 audioFocus = onPreviousChannel == null && onNextChannel == null && onOpenGuide == null && onOpenInfo == null
                ? primaryFocus : null;
        // Button order: channel arrows, guide, info, the five popovers, catch-up, menu, settings,
        // search, then the two engine switches.
        HudUi.row(c, Modifier.Companion, 8.0f, r -> {
            HudUi.when(r, 221, onPreviousChannel != null,
                    g -> HudUi.button(g, "‹", counted(onPreviousChannel), false, previousFocus));
            HudUi.when(r, 222, onNextChannel != null, g -> HudUi.button(g, "›", counted(onNextChannel), false, nextFocus));
            HudUi.when(r, 223, onOpenGuide != null, g -> HudUi.button(g, guideLabel, onOpenGuide, false, guideFocus));
            HudUi.when(r, 224, onOpenInfo != null, g -> HudUi.button(g, infoLabel, onOpenInfo, false, infoFocus));
            // The five popover buttons are always present, and each only writes its HudDialog into
            // dialogState through open.
            HudUi.button(r, audioLabel, open(HudDialog.AUDIO), false, audioFocus);
            HudUi.button(r, subtitlesLabel, open(HudDialog.SUBS), false, null);
            HudUi.button(r, speedLabel, open(HudDialog.SPEED), false, null);
            HudUi.button(r, aspectLabel, open(HudDialog.ZOOM), false, null);
            HudUi.button(r, volumeLabel, open(HudDialog.VOLUME), false, null);
            // Needs a non-null onCatchupJump, but the button opens JUMP_BACK through open and does
            // not call onCatchupJump.
            HudUi.when(r, 225, onCatchupJump != null,
                    g -> HudUi.button(g, catchupLabel, open(HudDialog.JUMP_BACK), false, null));
            HudUi.when(r, 226, onOpenMenu != null, g -> HudUi.button(g, "☰", onOpenMenu, false, null));
            HudUi.when(r, 227, onOpenSettings != null, g -> HudUi.button(g, settingsLabel, onOpenSettings, false, null));
            HudUi.when(r, 228, onOpenSearch != null, g -> HudUi.button(g, searchLabel, onOpenSearch, false, null));
            // Each engine button shows only when its switch action is set.
            HudUi.when(r, 229, switchExoAction != null,
                    g -> HudUi.button(g, exoLabel, switchExoAction, Boolean.TRUE.equals(usingExo), null));
            HudUi.when(r, 230, switchMpvAction != null,
                    g -> HudUi.button(g, mpvLabel, switchMpvAction, Boolean.TRUE.equals(usingMpv), null));
        });
        // A separate row below the main buttons, shown only when there are items and a handler to
        // receive them.
        HudUi.when(c, 231, items != null && !items.isEmpty() && onSelectItem != null,
                g -> HudUi.row(g, Modifier.Companion, 8.0f, r -> {
                    for (Object item : items) {
                        // Each button captures its own element, so a press calls onSelectItem with
                        // that item.
                        HudUi.button(r, String.valueOf(item), action(() -> onSelectItem.invoke(item)), false, null);
                    }
                }));
    }

    /**
     * Adapts a Runnable to ActionHandler and returns Unit.INSTANCE; counted and open are built on
     * it.
     */
    private ActionHandler action(Runnable body) {
        return new ActionHandler() {
            @Override
            public Object invoke() {
                body.run();
                return Unit.INSTANCE;
            }
        };
    }

    /** The control's action, counted as an interaction (the auto-hide starts again). */
    private ActionHandler counted(ActionHandler target) {
        // Touches the counter before the target runs, so a press is counted even if the target
        // throws.
        return action(() -> {
            interactionCounter.i(interactionCounter.h() + 1);
            target.invoke();
        });
    }

    private ActionHandler open(HudDialog dialog) {
        // Writes the dialog on each press; pressing the button of an open popover writes the same
        // value again.
        return action(() -> dialogState.setValue(dialog));
    }

    /**
     * Keys that reach the HUD: the channel keys (keyHandler) first; digits start or extend a channel
     * number when the caller can tune one; any other key press counts as an interaction and then goes
     * to the caller's key callback.
     */
    private Boolean onKey(Object event) {
        // Tried first, and only when channelKeysEnabled; a TRUE result consumes the event before
        // any digit handling.
        if (channelKeysEnabled && Boolean.TRUE.equals(keyHandler.invoke(event))) {
            return Boolean.TRUE;
        }
        // Casts to Compose's KeyEvent to reach the Android event with its key code and action.
        KeyEvent key = ((androidx.compose.ui.input.key.KeyEvent) event).getNativeKeyEvent();
        int code = key.getKeyCode();
        // Digits 0–9 are captured only when onTuneNumber is set; their down and up events both
        // return TRUE, so neither reaches onKeyEvent.
        if (onTuneNumber != null && code >= KeyEvent.KEYCODE_0 && code <= KeyEvent.KEYCODE_9) {
            if (key.getAction() == KeyEvent.ACTION_DOWN) {
                String digits = (String) digitsState.getValue();
                // At most five digits; later presses are consumed but not stored. KEYCODE_7 gives
                // '0' + 7 = '7', so "1234" becomes "12347".
                if (digits.length() < 5) {
                    digitsState.setValue(digits + (char) ('0' + code - KeyEvent.KEYCODE_0));
                }
            }
            return Boolean.TRUE;
        }
        // Only key-down events touch interactionCounter, so a press and its release touch it once.
        if (key.getAction() == KeyEvent.ACTION_DOWN) {
            interactionCounter.i(interactionCounter.h() + 1);
        }
        if (onKeyEvent != null) {
            // Passes the raw controlsShown value; only a TRUE result consumes the event.
            Object handled = onKeyEvent.invoke(event, controlsShown.getValue());
            return Boolean.TRUE.equals(handled);
        }
        // With no onKeyEvent, every key that reaches this line is left unconsumed.
        return Boolean.FALSE;
    }
}
