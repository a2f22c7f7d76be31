/*
 * Renders one lazy-list row for an episode, called with the item scope, index, composer and
 * changed flags. It looks up the episode at the index and works out whether the episode is active,
 * whether it is selected, and its playback fraction. It remembers click, play and focus handlers
 * keyed on the episode and their targets. All of this goes to ComposeHelpers.ProgressRow, along
 * with per-row content from rowContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProgressRowRenderer implements by1 {
    public final List channels;
    public final zw3 activeSet;
    public final EpisodePlayer downloadState;
    public final g66 progressMap;
    public final g66 selectedId;
    public final zw3 onSelect;
    public final SuspendFunction2 rowContent;
    public final zw3 onFocus;
    public final CoroutineResumer onClick;

    public ProgressRowRenderer(List channels, CoroutineResumer onClick, EpisodePlayer downloadState, SuspendFunction2 rowContent, g66 progressMap, zw3 activeSet, g66 selectedId, zw3 onSelect, zw3 onFocus) {
        this.channels = channels;
        this.onClick = onClick;
        this.downloadState = downloadState;
        this.rowContent = rowContent;
        this.progressMap = progressMap;
        this.activeSet = activeSet;
        this.selectedId = selectedId;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int i;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int intValue = ((Number) indexArg).intValue();
        ty1 composer = (ty1) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // When the scope bits (mask 6) are empty, the scope is compared here: 4 means changed and
        // 2 unchanged, and the caller's flags are then OR'd in.
        if ((changedFlags & 6) == 0) {
            if (composer.changed(lazyItemScope)) {
                i = 4;
            } else {
                i = 2;
            }
            i = i | changedFlags;
        } else {
            i = changedFlags;
        }
        // The same rule applies to the index in bits 4 and 5 (mask 48): 32 if it changed, 16 if
        // not.
        if ((changedFlags & 48) == 0) {
            if (composer.changed(intValue)) {
                i |= 32;
            } else {
                i |= 16;
            }
        }
        // The second argument is false only when i & 147 equals 146, which means bits 1, 4 and 7
        // are set and bit 0 is clear. Unchanged scope (2) and index (16) plus caller bit 128 give
        // 146.
        if (composer.shouldExecute(i & 1, (i & 147) != 146)) {
            // The index must be within channels, or get throws IndexOutOfBoundsException.
            EpisodeItem episodeItem = (EpisodeItem) this.channels.get(intValue);
            // The replace group wraps the remember slots of this row body and is closed by
            // endReplaceGroup below.
            composer.startReplaceGroup(-628923747);
            PlaybackProgressEntity playbackProgressEntity = (PlaybackProgressEntity) ((Map) this.progressMap.getValue()).get(Long.valueOf(episodeItem.id));
            long id = episodeItem.id;
            // Membership in activeSet marks the row and also suppresses the progress fraction
            // below.
            boolean contains = ((Set) this.activeSet.getValue()).contains(Long.valueOf(id));
            Long l = (Long) this.selectedId.getValue();
            boolean selected = false;
            // A null selected id means no row is selected.
            if (l != null) {
                if (id == l.longValue()) {
                    selected = true;
                }
            }
            Float f = null;
            if (playbackProgressEntity != null) {
                // Progress is dropped while the episode is active or when its duration is 0 or
                // negative. This also keeps the division below from dividing by zero.
                PlaybackProgressEntity progress = (contains || playbackProgressEntity.duration <= 0) ? null : playbackProgressEntity;
                if (progress != null) {
                    // Position 30 with duration 120 gives 0.25. A position past the duration
                    // clamps to 1.0.
                    f = Coroutines.clamp(((float) progress.position) / ((float) progress.duration), 0.0f, 1.0f);
                }
            }
            // The bitwise | runs both changed calls, so each records its slot.
            boolean changed = composer.changed(this.onClick) | composer.changedInstance(episodeItem);
            CoroutineResumer clickTarget = this.onClick;
            Object rememberedClick = composer.rememberedValue();
            if (changed || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = new RowClickHandler(clickTarget, episodeItem, 1);
                composer.updateRememberedValue(rememberedClick);
            }
            ActionHandler clickAction = (ActionHandler) rememberedClick;
            // The play handler is rebuilt only when the player instance or the episode instance
            // changes.
            boolean playChanged = composer.changedInstance(this.downloadState) | composer.changedInstance(episodeItem);
            EpisodePlayer player = this.downloadState;
            Object rememberedPlay = composer.rememberedValue();
            if (playChanged || rememberedPlay == Composer.Companion.getEmpty()) {
                rememberedPlay = new RowPlaybackHandler(player, episodeItem, 1);
                composer.updateRememberedValue(rememberedPlay);
            }
            ActionHandler playAction = (ActionHandler) rememberedPlay;
            // Only the episode is a key here. New onSelect or onFocus states are not picked up
            // until the episode changes.
            boolean focusChanged = composer.changedInstance(episodeItem);
            Object rememberedFocus = composer.rememberedValue();
            if (focusChanged || rememberedFocus == Composer.Companion.getEmpty()) {
                rememberedFocus = new RowFocusHandler(episodeItem, this.onSelect, this.onFocus, 1);
                composer.updateRememberedValue(rememberedFocus);
            }
            // rowContent runs on every executed pass with the index and the episode, and its
            // result is cast to od0. The final 0 passes no changed flags.
            ComposeHelpers.ProgressRow(episodeItem, selected, contains, f, clickAction, playAction, (ActionHandler) rememberedFocus, (od0) this.rowContent.invoke(Integer.valueOf(intValue), episodeItem), composer, 0);
            composer.endReplaceGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
