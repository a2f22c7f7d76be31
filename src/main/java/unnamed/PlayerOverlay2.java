/*
 * Draws the player's control overlay into a composer. First comes a top row picked by state: a
 * playlist row when a back callback exists, otherwise a seek bar with elapsed and remaining time
 * for non-live media with a positive duration, a counter for live media, or an empty group. Then
 * comes a full-width toolbar whose left and right button groups are pushed apart by a weighted
 * spacer. Optional buttons appear only when their callback is non-null. Each click handler is kept
 * in a remembered slot and rebuilt only when its callback changes. Every node and group that is
 * opened is closed in matching order, and when shouldExecute returns false the whole body is
 * skipped to the end of the group.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.Arrangement;

import java.util.List;

import show.madar.owntv.R;

import tv.own.owntv.player.ZoomMode;
import tv.own.owntv.ui.components.OwnTVIcon;

public final class PlayerOverlay2 implements DrawFunction {
    public final CoroutineResumer onBackClick;
    public final boolean isLive;
    public final long durationMs;
    /**
     * Nullable. It is used both as the selected playlist index and as the counter label. Null
     * becomes 0 for the index and for the list-button check, but it is passed as-is to
     * counterLabel.
     */
    public final Integer count;
    public final List playlist;
    public final long positionMs;
    public final MediaPlayer player;
    public final g66 positionState;
    public final g66 durationState;
    public final ActionHandler onMuteClick;
    public final int volume;
    public final CoroutineResumer onToolClick;
    public final String speedLabel;
    public final int subtitleCount;
    public final int audioTrackCount;
    public final ActionHandler onFavoriteClick;
    public final boolean favoriteActive;
    public final ActionHandler onShareClick;
    public final ActionHandler onCatchupClick;
    public final ActionHandler onEngineClick;
    /**
     * Only Boolean.TRUE counts as set here and in altEngineIsLeft; false and null give the same
     * label and highlight.
     */
    public final Boolean engineIsExoLeft;
    public final ActionHandler onOtherEngineClick;
    public final Boolean altEngineIsLeft;
    public final ZoomMode zoomMode;
    public final ActionHandler onPipClick;
    public final ActionHandler onAudioOnlyClick;
    public final ActionHandler onInfoClick;
    /**
     * Does two jobs: it highlights the info button and it gates whether the report button is drawn
     * at all.
     */
    public final boolean reportEnabled;
    public final ActionHandler onReportClick;

    public PlayerOverlay2(CoroutineResumer onBackClick, boolean isLive, long durationMs, Integer count, List playlist,
            long positionMs, MediaPlayer player, zw3 positionState, zw3 durationState,
            ActionHandler onMuteClick, int volume, CoroutineResumer onToolClick, String speedLabel, int subtitleCount,
            int audioTrackCount, ActionHandler onFavoriteClick, boolean favoriteActive, ActionHandler onShareClick,
            ActionHandler onCatchupClick, ActionHandler onEngineClick, Boolean engineIsExoLeft,
            ActionHandler onOtherEngineClick, Boolean altEngineIsLeft, ZoomMode zoomMode, ActionHandler onPipClick,
            ActionHandler onAudioOnlyClick, ActionHandler onInfoClick, boolean reportEnabled,
            ActionHandler onReportClick) {
        this.onBackClick = onBackClick;
        this.isLive = isLive;
        this.durationMs = durationMs;
        this.count = count;
        this.playlist = playlist;
        this.positionMs = positionMs;
        this.player = player;
        this.positionState = positionState;
        this.durationState = durationState;
        this.onMuteClick = onMuteClick;
        this.volume = volume;
        this.onToolClick = onToolClick;
        this.speedLabel = speedLabel;
        this.subtitleCount = subtitleCount;
        this.audioTrackCount = audioTrackCount;
        this.onFavoriteClick = onFavoriteClick;
        this.favoriteActive = favoriteActive;
        this.onShareClick = onShareClick;
        this.onCatchupClick = onCatchupClick;
        this.onEngineClick = onEngineClick;
        this.engineIsExoLeft = engineIsExoLeft;
        this.onOtherEngineClick = onOtherEngineClick;
        this.altEngineIsLeft = altEngineIsLeft;
        this.zoomMode = zoomMode;
        this.onPipClick = onPipClick;
        this.onAudioOnlyClick = onAudioOnlyClick;
        this.onInfoClick = onInfoClick;
        this.reportEnabled = reportEnabled;
        this.onReportClick = onReportClick;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Function2 setModifier = LayoutTokens.setModifier;
        Function2 applyKeyHash = LayoutTokens.applyKeyHash;
        Function2 setKeyHash = LayoutTokens.setKeyHash;
        Function2 setLocals = LayoutTokens.setLocals;
        Function2 setMeasurePolicy = LayoutTokens.setMeasurePolicy;
        // Both arguments are cast without checks: a composer of another type throws
        // ClassCastException, and a null changedArg throws NullPointerException when it is
        // unboxed.
        ty1 composer = (ty1) composerArg;
        int changed = (Integer) changedArg;
        ss boxAlignment = LayoutTokens.boxAlignment;
        rs centerVertical = LayoutTokens.centerVertical;
        // Bit 0 of changed and whether changed & 0x11 differs from 16 go to shouldExecute. For
        // example, changed = 16 gives 0 and false, while changed = 17 gives 1 and true.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            MediaConstants modifier = MediaConstants.INSTANCE;
            CoroutineResumer onBackClick = this.onBackClick;
            Integer count = this.count;
            Arrangement.Horizontal start = Arrangements.start;
            Function0 nodeFactory = LayoutNodes.FACTORY;
            // rememberedValue returns this sentinel for a slot that has never been written. Every
            // remembered handler below checks for it, so that a handler is created on the first
            // composition.
            Object empty = RememberSentinel.EMPTY;
            // A non-null back callback takes priority: the live flag and the duration are not
            // looked at when it is set.
            if (onBackClick != null) {
                // Each top-row branch opens a replace group with its own key. When the state moves
                // to another branch, the old content is replaced instead of being reused under the
                // wrong shape.
                composer.startReplaceGroup(1422954878);
                ip3 rowModifier = zx5.fillMaxWidth(modifier, 1.0F);
                t45 rowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertical, composer, 48);
                int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                xh4 rowLocals = composer.currentLocals();
                ip3 rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                // Opening a layout node: createNode with the factory while content is being
                // inserted, otherwise useNode to reuse the existing node. Then its measure policy,
                // locals, key hash and modifier are applied. Every node in this method repeats
                // this sequence and is closed by end(true).
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                q26.set(setMeasurePolicy, composer, rowPolicy);
                q26.set(setLocals, composer, rowLocals);
                KeyHashUpdater.update(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                // Applies the row modifier and yields the kq2 that the inner box below is
                // materialized with. The box therefore carries that weight inside the row.
                kq2 weight = ComposeHelpers.setModifierAndWeight(composer, rowMaterialized, setModifier, 1.0F, true);
                t45 boxPolicy = BoxPolicies.boxMeasurePolicy(boxAlignment, false);
                int boxKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                xh4 boxLocals = composer.currentLocals();
                ip3 boxMaterialized = ModifierMaterializer.materialize(composer, weight);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                q26.set(setMeasurePolicy, composer, boxPolicy);
                q26.set(setLocals, composer, boxLocals);
                KeyHashUpdater.update(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                q26.set(setModifier, composer, boxMaterialized);
                // Example: a count of 3 selects index 3, and a null count selects 0.
                int selected = count != null ? count.intValue() : 0;
                // The current time is read again on each composition, so playlistRow gets a fresh
                // timestamp whenever this body runs.
                long now = System.currentTimeMillis();
                OwnTVCommonKt.playlistRow(selected, playlist, now, onBackClick, composer, 0);
                // Closes the weighted box. The 12-unit spacer and the counter then sit after it in
                // the same row.
                composer.end(true);
                Spacers.spacer(composer, zx5.width(modifier, 12.0F));
                OwnTVCommonKt.counterLabel(count, composer, 0);
                // Called after the row's children with modifier and 10.0F. The following
                // end(false) closes the replace group opened for this branch.
                ComposeHelpers.endNodeAndSpace(composer, true, modifier, 10.0F, composer);
                composer.end(false);
            } else {
                boolean live;
                long duration;
                // Because of short-circuiting, duration is assigned only when the media is not
                // live. The live branch below relies on live alone. Example: isLive false with
                // durationMs 0 skips both this branch and the live branch and lands in the empty
                // group.
                if (!(live = this.isLive) && (duration = this.durationMs) > 0L) {
                    composer.startReplaceGroup(1423743921);
                    ip3 rowModifier = zx5.fillMaxWidth(modifier, 1.0F);
                    t45 rowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertical, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                    xh4 rowLocals = composer.currentLocals();
                    ip3 rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    q26.set(setMeasurePolicy, composer, rowPolicy);
                    q26.set(setLocals, composer, rowLocals);
                    KeyHashUpdater.update(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    q26.set(setModifier, composer, rowMaterialized);
                    long position = this.positionMs;
                    // Elapsed time is formatted from the positionMs snapshot held by this object,
                    // not from positionState.
                    OwnTVCommonKt.timeText(MillisClock2.formatPlayerTime(position, composer), LayoutTokens.elapsedTimeStyle, composer, 48);
                    Spacers.spacer(composer, zx5.width(modifier, 12.0F));
                    kq2 weight = new kq2(1.0F, true);
                    t45 boxPolicy = BoxPolicies.boxMeasurePolicy(boxAlignment, false);
                    int boxKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                    xh4 boxLocals = composer.currentLocals();
                    ip3 boxMaterialized = ModifierMaterializer.materialize(composer, weight);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    q26.set(setMeasurePolicy, composer, boxPolicy);
                    q26.set(setLocals, composer, boxLocals);
                    KeyHashUpdater.update(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    q26.set(setModifier, composer, boxMaterialized);
                    // The seek bar receives both the snapshot position and duration and the
                    // current values read from the two state holders. Reading them here makes this
                    // composition depend on those holders.
                    long currentPosition = ((Number) this.positionState.getValue()).longValue();
                    long currentDuration = ((Number) this.durationState.getValue()).longValue();
                    MediaPlayer player = this.player;
                    // The seek handler is rebuilt only when a different player instance arrives or
                    // the slot is still empty. Otherwise the same SeekHandler object is passed on
                    // each recomposition.
                    boolean playerChanged = composer.changedInstance(player);
                    Object onSeek = composer.rememberedValue();
                    if (playerChanged || onSeek == empty) {
                        onSeek = new SeekHandler(player, 0);
                        composer.updateRememberedValue(onSeek);
                    }
                    OwnTVCommonKt.seekBar(position, duration, currentPosition, currentDuration, (CoroutineResumer) onSeek, composer, 0);
                    // Closes the weighted box that holds the seek bar. The remaining-time text
                    // follows it in the same row.
                    composer.end(true);
                    Spacers.spacer(composer, zx5.width(modifier, 12.0F));
                    // Remaining time is clamped at zero. For example, position 75000 with duration
                    // 60000 gives -15000, which is shown as 0.
                    long remaining = duration - position;
                    OwnTVCommonKt.timeText(ResourceStrings.formattedString(R.string.player_time_remaining,
                            new Object[]{MillisClock2.formatPlayerTime(remaining < 0L ? 0L : remaining, composer)}, composer),
                            LayoutTokens.remainingTimeStyle, composer, 48);
                    ComposeHelpers.endNodeAndSpace(composer, true, modifier, 10.0F, composer);
                    composer.end(false);
                } else if (live) {
                    composer.startReplaceGroup(1424619640);
                    ip3 rowModifier = zx5.fillMaxWidth(modifier, 1.0F);
                    t45 rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.center, LayoutTokens.bottomVertical, composer, 6);
                    int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                    xh4 rowLocals = composer.currentLocals();
                    ip3 rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    q26.set(setMeasurePolicy, composer, rowPolicy);
                    q26.set(setLocals, composer, rowLocals);
                    KeyHashUpdater.update(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    q26.set(setModifier, composer, rowMaterialized);
                    OwnTVCommonKt.counterLabel(count, composer, 0);
                    ComposeHelpers.endNodeAndSpace(composer, true, modifier, 10.0F, composer);
                    composer.end(false);
                } else {
                    // Media that is not live and has no positive duration still opens and closes a
                    // group. This keeps the group sequence consistent when the state later
                    // switches branch.
                    composer.startReplaceGroup(1424809267);
                    composer.end(false);
                }
            }
            // Toolbar row: left tool group, flexible gap, right tool group
            ip3 toolbarModifier = ModifierExtensions.withInsets(zx5.fillMaxWidth(modifier, 1.0F));
            // The outer toolbar row spans the full width. Its two child groups are laid out from
            // the start, and the weighted spacer between them sends the right group to the far
            // end.
            t45 toolbarPolicy = RowPolicies.rowMeasurePolicy(start, centerVertical, composer, 48);
            int toolbarKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            xh4 toolbarLocals = composer.currentLocals();
            ip3 toolbarMaterialized = ModifierMaterializer.materialize(composer, toolbarModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            q26.set(setMeasurePolicy, composer, toolbarPolicy);
            q26.set(setLocals, composer, toolbarLocals);
            KeyHashUpdater.update(toolbarKeyHash, composer, setKeyHash, composer, applyKeyHash);
            q26.set(setModifier, composer, toolbarMaterialized);
            // The left group spaces its buttons 4 units apart and uses the bare modifier, so it
            // takes only the width of its content.
            t45 leftPolicy = RowPolicies.rowMeasurePolicy(new dh(4.0F, new zg(0)), centerVertical, composer, 54);
            int leftKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            xh4 leftLocals = composer.currentLocals();
            ip3 leftMaterialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            q26.set(setMeasurePolicy, composer, leftPolicy);
            q26.set(setLocals, composer, leftLocals);
            KeyHashUpdater.update(leftKeyHash, composer, setKeyHash, composer, applyKeyHash);
            q26.set(setModifier, composer, leftMaterialized);
            ActionHandler onMuteClick = this.onMuteClick;
            // The list button needs both callbacks. It is skipped when either onMuteClick or
            // onBackClick is null.
            if (onMuteClick != null && onBackClick != null) {
                composer.startReplaceGroup(-942585569);
                // Example: a count of 2 marks the list as holding several entries, while 1 or null
                // does not.
                boolean multiple = (count != null ? count.intValue() : 0) > 1;
                boolean muteChanged = composer.changed(onMuteClick);
                Object onListClick = composer.rememberedValue();
                if (muteChanged || onListClick == empty) {
                    onListClick = new ActionCallback(9, onMuteClick);
                    composer.updateRememberedValue(onListClick);
                }
                OwnTVCommonKt.listButton(0, (ActionHandler) onListClick, composer, multiple);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-942481781);
                composer.end(false);
            }
            int volume = this.volume;
            // 0 is muted, anything below 50 (negatives included) is low, and 50 or more is high.
            // For example, 49 shows the low icon and 50 the high one.
            OwnTVIcon volumeIcon = volume == 0 ? OwnTVIcon.VOLUME_MUTE : volume < 50 ? OwnTVIcon.VOLUME_LOW : OwnTVIcon.VOLUME_HIGH;
            String volumeLabel = ResourceStrings.stringResource(R.string.player_tool_volume, composer);
            CoroutineResumer onToolClick = this.onToolClick;
            // onToolClick is checked with changed() again before each of its remembered handlers.
            // Each call and each rememberedValue reads the next slot, so these calls must keep the
            // same order on every composition.
            boolean volumeToolChanged = composer.changed(onToolClick);
            Object onVolumeClick = composer.rememberedValue();
            if (volumeToolChanged || onVolumeClick == empty) {
                onVolumeClick = new ResumerAction(onToolClick, 9);
                composer.updateRememberedValue(onVolumeClick);
            }
            OwnTVCommonKt.toolButton(volumeIcon, null, false, 0L, volumeLabel, (ActionHandler) onVolumeClick, composer, 0, 14);
            String normalSpeed = ResourceStrings.stringResource(R.string.player_speed_normal_short, composer);
            String speedLabel = this.speedLabel;
            // The speed button is highlighted whenever its label differs from the normal-speed
            // string.
            boolean speedChanged = !EqualityUtils.areEqual(speedLabel, normalSpeed);
            String speedTitle = ResourceStrings.stringResource(R.string.player_tool_speed, composer);
            boolean speedToolChanged = composer.changed(onToolClick);
            Object onSpeedClick = composer.rememberedValue();
            if (speedToolChanged || onSpeedClick == empty) {
                onSpeedClick = new ResumerAction(onToolClick, 10);
                composer.updateRememberedValue(onSpeedClick);
            }
            OwnTVCommonKt.valueToolButton(speedLabel, speedChanged, speedTitle, (ActionHandler) onSpeedClick, composer, 0);
            OwnTVIcon subtitleIcon = OwnTVIcon.SUBTITLE;
            int subtitleCount = this.subtitleCount;
            // A subtitle badge appears for any positive count. Zero gives no badge.
            Integer subtitleBadge = subtitleCount > 0 ? Integer.valueOf(subtitleCount) : null;
            String subtitleLabel = ResourceStrings.stringResource(R.string.player_tool_subtitles, composer);
            boolean subtitleToolChanged = composer.changed(onToolClick);
            Object onSubtitleClick = composer.rememberedValue();
            if (subtitleToolChanged || onSubtitleClick == empty) {
                onSubtitleClick = new ResumerAction(onToolClick, 11);
                composer.updateRememberedValue(onSubtitleClick);
            }
            OwnTVCommonKt.toolButton(subtitleIcon, subtitleBadge, false, 0L, subtitleLabel, (ActionHandler) onSubtitleClick, composer, 6, 12);
            OwnTVIcon audioIcon = OwnTVIcon.AUDIO;
            int audioTrackCount = this.audioTrackCount;
            // The audio badge needs more than one track: 1 gives no badge, 2 shows 2.
            Integer audioBadge = audioTrackCount > 1 ? Integer.valueOf(audioTrackCount) : null;
            String audioLabel = ResourceStrings.stringResource(R.string.player_tool_audio, composer);
            boolean audioToolChanged = composer.changed(onToolClick);
            Object onAudioClick = composer.rememberedValue();
            if (audioToolChanged || onAudioClick == empty) {
                onAudioClick = new ResumerAction(onToolClick, 12);
                composer.updateRememberedValue(onAudioClick);
            }
            OwnTVCommonKt.toolButton(audioIcon, audioBadge, false, 0L, audioLabel, (ActionHandler) onAudioClick, composer, 6, 12);
            ActionHandler onFavoriteClick = this.onFavoriteClick;
            // Both branches open exactly one group, and the shared end(false) after the if-else
            // closes it. The share, catchup, pip, audio-only, info and report blocks follow the
            // same pattern.
            if (onFavoriteClick != null) {
                composer.startReplaceGroup(1216553087);
                OwnTVIcon favoriteIcon = OwnTVIcon.FAVORITE;
                // The accent value is consumed from the composer only when the favorite button is
                // drawn, and it is passed as that button's highlight colour.
                long accent = ((e84) composer.consume(f84.a)).m;
                String favoriteLabel = ResourceStrings.stringResource(R.string.player_tool_favorite, composer);
                boolean favoriteChanged = composer.changed(onFavoriteClick);
                Object onFavoriteAction = composer.rememberedValue();
                if (favoriteChanged || onFavoriteAction == empty) {
                    onFavoriteAction = new ActionCallback(10, onFavoriteClick);
                    composer.updateRememberedValue(onFavoriteAction);
                }
                ActionHandler favoriteAction = (ActionHandler) onFavoriteAction;
                // favoriteActive decides whether the button is shown as active.
                OwnTVCommonKt.toolButton(favoriteIcon, null, favoriteActive, accent, favoriteLabel, favoriteAction, composer, 6, 2);
            } else {
                composer.startReplaceGroup(-941398517);
            }
            composer.end(false);
            ActionHandler onShareClick = this.onShareClick;
            if (onShareClick != null) {
                composer.startReplaceGroup(1216559871);
                OwnTVIcon shareIcon = OwnTVIcon.SHARE;
                // The share button's label comes from the madar_together_title string, not from a
                // player tool string.
                String shareLabel = ResourceStrings.stringResource(R.string.madar_together_title, composer);
                boolean shareChanged = composer.changed(onShareClick);
                Object onShareAction = composer.rememberedValue();
                if (shareChanged || onShareAction == empty) {
                    onShareAction = new ActionCallback(11, onShareClick);
                    composer.updateRememberedValue(onShareAction);
                }
                OwnTVCommonKt.toolButton(shareIcon, null, false, 0L, shareLabel, (ActionHandler) onShareAction, composer, 6, 14);
            } else {
                composer.startReplaceGroup(-941249717);
            }
            composer.end(false);
            ActionHandler onCatchupClick = this.onCatchupClick;
            if (onCatchupClick != null) {
                composer.startReplaceGroup(1216574495);
                OwnTVIcon catchupIcon = OwnTVIcon.CATCHUP;
                String catchupLabel = ResourceStrings.stringResource(R.string.player_tool_catchup, composer);
                boolean catchupChanged = composer.changed(onCatchupClick);
                Object onCatchupAction = composer.rememberedValue();
                if (catchupChanged || onCatchupAction == empty) {
                    onCatchupAction = new ActionCallback(12, onCatchupClick);
                    composer.updateRememberedValue(onCatchupAction);
                }
                OwnTVCommonKt.toolButton(catchupIcon, null, false, 0L, catchupLabel, (ActionHandler) onCatchupAction, composer, 6, 14);
            } else {
                composer.startReplaceGroup(-940796373);
            }
            composer.end(false);
            // Closes the left button group. The kq2 spacer that follows, built with weight 1.0F
            // and true, takes up the leftover width between the two groups.
            composer.end(true);
            Spacers.spacer(composer, new kq2(1.0F, true));
            // The right group uses the same 4-unit spaced arrangement as the left group.
            t45 rightPolicy = RowPolicies.rowMeasurePolicy(new dh(4.0F, new zg(0)), centerVertical, composer, 54);
            int rightKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            xh4 rightLocals = composer.currentLocals();
            ip3 rightMaterialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            q26.set(setMeasurePolicy, composer, rightPolicy);
            q26.set(setLocals, composer, rightLocals);
            KeyHashUpdater.update(rightKeyHash, composer, setKeyHash, composer, applyKeyHash);
            q26.set(setModifier, composer, rightMaterialized);
            ActionHandler onEngineClick = this.onEngineClick;
            // The exo string id is kept in a local because the second engine button below reuses
            // it.
            int exoLabel = R.string.player_engine_exo;
            if (onEngineClick != null) {
                composer.startReplaceGroup(1829919109);
                Boolean yes = Boolean.TRUE;
                Boolean engineIsExoLeft = this.engineIsExoLeft;
                // When engineIsExoLeft is TRUE, the button shows the mpv label and is active. When
                // it is false or null, the button shows the exo label and is inactive.
                String engineName = ResourceStrings.stringResource(EqualityUtils.areEqual(engineIsExoLeft, yes) ? R.string.player_engine_mpv : R.string.player_engine_exo, composer);
                boolean engineActive = EqualityUtils.areEqual(engineIsExoLeft, yes);
                String engineTitle = ResourceStrings.stringResource(R.string.player_tool_engine, composer);
                boolean engineChanged = composer.changed(onEngineClick);
                Object onEngineAction = composer.rememberedValue();
                if (engineChanged || onEngineAction == empty) {
                    onEngineAction = new ActionCallback(13, onEngineClick);
                    composer.updateRememberedValue(onEngineAction);
                }
                OwnTVCommonKt.engineButton(engineName, engineActive, engineTitle, (ActionHandler) onEngineAction, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1830179540);
                composer.end(false);
            }
            ActionHandler onOtherEngineClick = this.onOtherEngineClick;
            if (onOtherEngineClick != null) {
                composer.startReplaceGroup(1830428842);
                Boolean yes = Boolean.TRUE;
                Boolean altEngineIsLeft = this.altEngineIsLeft;
                // This button's mapping is the reverse of the first: TRUE shows the exo label, and
                // false or null show the mpv label. Only TRUE makes it active.
                String engineName = ResourceStrings.stringResource(!EqualityUtils.areEqual(altEngineIsLeft, yes) ? R.string.player_engine_mpv : exoLabel, composer);
                boolean engineActive = EqualityUtils.areEqual(altEngineIsLeft, yes);
                String engineTitle = ResourceStrings.stringResource(R.string.player_tool_engine, composer);
                boolean engineChanged = composer.changed(onOtherEngineClick);
                Object onEngineAction = composer.rememberedValue();
                if (engineChanged || onEngineAction == empty) {
                    onEngineAction = new ActionCallback(4, onOtherEngineClick);
                    composer.updateRememberedValue(onEngineAction);
                }
                OwnTVCommonKt.engineButton(engineName, engineActive, engineTitle, (ActionHandler) onEngineAction, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1830684468);
                composer.end(false);
            }
            OwnTVIcon aspectIcon = OwnTVIcon.ASPECT;
            ZoomMode fit = ZoomMode.FIT;
            // Any zoom mode other than FIT, including null, highlights the aspect button.
            boolean zoomed = zoomMode != fit;
            String aspectLabel = ResourceStrings.stringResource(R.string.player_tool_aspect, composer);
            boolean aspectToolChanged = composer.changed(onToolClick);
            Object onAspectClick = composer.rememberedValue();
            if (aspectToolChanged || onAspectClick == empty) {
                onAspectClick = new ResumerAction(onToolClick, 8);
                composer.updateRememberedValue(onAspectClick);
            }
            OwnTVCommonKt.toolButton(aspectIcon, null, zoomed, 0L, aspectLabel, (ActionHandler) onAspectClick, composer, 6, 10);
            ActionHandler onPipClick = this.onPipClick;
            if (onPipClick != null) {
                composer.startReplaceGroup(474708326);
                OwnTVIcon pipIcon = OwnTVIcon.PIP;
                String pipLabel = ResourceStrings.stringResource(R.string.player_tool_mini, composer);
                boolean pipChanged = composer.changed(onPipClick);
                Object onPipAction = composer.rememberedValue();
                if (pipChanged || onPipAction == empty) {
                    onPipAction = new ActionCallback(5, onPipClick);
                    composer.updateRememberedValue(onPipAction);
                }
                OwnTVCommonKt.toolButton(pipIcon, null, false, 0L, pipLabel, (ActionHandler) onPipAction, composer, 6, 14);
            } else {
                composer.startReplaceGroup(1831140788);
            }
            composer.end(false);
            ActionHandler onAudioOnlyClick = this.onAudioOnlyClick;
            if (onAudioOnlyClick != null) {
                composer.startReplaceGroup(474712505);
                OwnTVIcon headphonesIcon = OwnTVIcon.HEADPHONES;
                String audioOnlyLabel = ResourceStrings.stringResource(R.string.player_tool_audio_only, composer);
                boolean audioOnlyChanged = composer.changed(onAudioOnlyClick);
                Object onAudioOnlyAction = composer.rememberedValue();
                if (audioOnlyChanged || onAudioOnlyAction == empty) {
                    onAudioOnlyAction = new ActionCallback(6, onAudioOnlyClick);
                    composer.updateRememberedValue(onAudioOnlyAction);
                }
                OwnTVCommonKt.toolButton(headphonesIcon, null, false, 0L, audioOnlyLabel, (ActionHandler) onAudioOnlyAction, composer, 6, 14);
            } else {
                composer.startReplaceGroup(1831288596);
            }
            composer.end(false);
            ActionHandler onInfoClick = this.onInfoClick;
            // reportEnabled is read once here and used both for the info highlight and for the
            // report condition below.
            boolean reportEnabled = this.reportEnabled;
            if (onInfoClick != null) {
                composer.startReplaceGroup(474727225);
                OwnTVIcon infoIcon = OwnTVIcon.INFO;
                String infoLabel = ResourceStrings.stringResource(R.string.player_tool_info, composer);
                boolean infoChanged = composer.changed(onInfoClick);
                Object onInfoAction = composer.rememberedValue();
                if (infoChanged || onInfoAction == empty) {
                    onInfoAction = new ActionCallback(7, onInfoClick);
                    composer.updateRememberedValue(onInfoAction);
                }
                // The info button is highlighted whenever reporting is enabled.
                OwnTVCommonKt.toolButton(infoIcon, null, reportEnabled, 0L, infoLabel, (ActionHandler) onInfoAction, composer, 6, 10);
            } else {
                composer.startReplaceGroup(1831744916);
            }
            composer.end(false);
            ActionHandler onReportClick;
            // The report button needs reportEnabled and a non-null onReportClick. It reuses the
            // share icon.
            if (reportEnabled && (onReportClick = this.onReportClick) != null) {
                composer.startReplaceGroup(474745229);
                OwnTVIcon reportIcon = OwnTVIcon.SHARE;
                String reportLabel = ResourceStrings.stringResource(R.string.player_tool_report, composer);
                boolean reportChanged = composer.changed(onReportClick);
                Object onReportAction = composer.rememberedValue();
                if (reportChanged || onReportAction == empty) {
                    onReportAction = new ActionCallback(8, onReportClick);
                    composer.updateRememberedValue(onReportAction);
                }
                OwnTVCommonKt.toolButton(reportIcon, null, false, 0L, reportLabel, (ActionHandler) onReportAction, composer, 6, 14);
            } else {
                composer.startReplaceGroup(1832291508);
            }
            // Closes the report group. The two end(true) calls that follow close the right group
            // node and then the toolbar row node.
            composer.end(false);
            composer.end(true);
            composer.end(true);
        } else {
            // Skipped compositions jump past this whole group, so the remembered handlers and
            // nodes stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
