/*
 * Draws the content of one lazy-list row from its index, in one of two modes fixed by the
 * constructor that ran: kind 0 draws a customize-entry row and any other kind draws a sync-source
 * row. invoke receives the item scope, the index, the composer and the caller's change bits. It
 * turns those bits into flags that say whether the scope and the index changed, and skips the row
 * when the composer allows it. Otherwise it reads the shared state holders, builds or reuses
 * remembered action objects keyed on what they capture, and passes them to the row composable
 * inside a replace group that it closes before returning.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.own.owntv.core.customize.SpanSelector;

public final class CatalogRowContent implements by1 {
    // 0: customize rows, otherwise: sync source rows
    public final int kind;
    /**
     * Kind 0 casts this to a list of per-row focus targets, looked up by row position; kind 1
     * casts it to the focus target for the first row, used when no other row is focused.
     */
    public final Object extra;
    /**
     * Rows to draw: kind 0 casts each element to CustomizeEntry, kind 1 casts it to Channel. The
     * index is passed straight to get, so it must lie within the list.
     */
    public final List items;
    /**
     * Kind 0 casts this to CoroutineScope2 and hands it to the row actions; kind 1 casts it to
     * StreamRepository and reads its app context.
     */
    public final ScreenModel owner;
    /**
     * Kind 0 reads a String here, and a non-null value switches the mode flags on; kind 1 reads a
     * Number and compares it with each source id to mark the selected row.
     */
    public final g66 queryState;
    public final zw3 renameCallback;
    /**
     * Kind 0 gives this focus target to row 0 while the map state is empty; kind 1 gives it to the
     * row whose id matches the focused id.
     */
    public final as1 fallback;
    /**
     * Kind 0 reads a SpanSelector.Mode here; kind 1 reads a map from source id to SourceStatus.
     */
    public final g66 modeState;
    /**
     * Kind 0 reads a set of row ids that are drawn as selected; kind 1 reads a map from source id
     * to a string passed to the row.
     */
    public final g66 selectedKeys;
    /**
     * Kind 0 passes this to the focus and span actions; kind 1 reads its value as the Long id of
     * the focused source.
     */
    public final zw3 spanState;
    public final zw3 hideCallback;
    /**
     * Kind 0 passes this to the select action as a SettableState; kind 1 reads a set of source ids
     * and passes membership to the row.
     */
    public final g66 favoritesState;
    /**
     * Kind 0 checks only whether its map value is empty; kind 1 passes it to every source action.
     */
    public final zw3 mapState;
    public final zw3 moveCallback;

    /**
     * Kind 0 constructor. It only stores references, so every state value is read later, on each
     * invoke.
     */
    public CatalogRowContent(List items, List extra, as1 fallback, CoroutineScope2 owner, zw3 spanState, g66 queryState, g66 modeState, g66 selectedKeys, zw3 mapState, SettableState favoritesState, zw3 moveCallback, zw3 hideCallback, zw3 renameCallback) {
        this.kind = 0;
        this.items = items;
        this.extra = extra;
        this.fallback = fallback;
        this.owner = owner;
        this.spanState = spanState;
        this.queryState = queryState;
        this.modeState = modeState;
        this.selectedKeys = selectedKeys;
        this.mapState = mapState;
        this.favoritesState = favoritesState;
        this.moveCallback = moveCallback;
        this.hideCallback = hideCallback;
        this.renameCallback = renameCallback;
    }

    /**
     * Kind 1 constructor. Its parameter order differs from kind 0, so the same position does not
     * map to the same field in both.
     */
    public CatalogRowContent(List items, as1 fallback, as1 extra, StreamRepository owner, g66 queryState, g66 modeState, g66 selectedKeys, g66 favoritesState, zw3 spanState, zw3 mapState, zw3 moveCallback, zw3 hideCallback, zw3 renameCallback) {
        this.kind = 1;
        this.items = items;
        this.fallback = fallback;
        this.extra = extra;
        this.owner = owner;
        this.queryState = queryState;
        this.modeState = modeState;
        this.selectedKeys = selectedKeys;
        this.favoritesState = favoritesState;
        this.spanState = spanState;
        this.mapState = mapState;
        this.moveCallback = moveCallback;
        this.hideCallback = hideCallback;
        this.renameCallback = renameCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // rememberedValue returns this sentinel when a slot has no stored value yet; every
        // remember step below compares against it.
        Object empty = Composer.Companion.getEmpty();
        switch (this.kind) {
            case 0: {
                ItemScope itemScope = (ItemScope) obj;
                int index = ((Number) obj2).intValue();
                ty1 composer = (ty1) obj3;
                int changed = ((Number) obj4).intValue();
                List focusTargets = (List) this.extra;
                CoroutineScope2 viewModel = (CoroutineScope2) this.owner;
                int flags;
                // Bits in mask 6 carry the caller's knowledge about the item scope. When they are
                // zero, the composer is asked, giving 4 for changed or 2 for unchanged.
                if ((changed & 6) == 0) {
                    flags = changed | (composer.changed(itemScope) ? 4 : 2);
                } else {
                    flags = changed;
                }
                // Bits in mask 48 do the same for the index: 32 means changed and 16 means
                // unchanged.
                if ((changed & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                // The composer may skip only when (flags & 147) equals 146, that is, bit 128 is
                // set and both parameters report unchanged. Example: changed 0 with the same scope
                // and index gives flags 2 | 16 = 18, and 18 & 147 = 18, which is not 146, so the
                // body runs.
                if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
                    CustomizeEntry row = (CustomizeEntry) this.items.get(index);
                    // The group opened here must be closed by the end call after entryRow on every
                    // path that runs the body.
                    composer.startReplaceGroup(666330738);
                    // The three mode flags count only while queryState holds a non-null string;
                    // with null all of them are false, whatever the mode.
                    boolean moving = (String) this.queryState.getValue() != null && ((SpanSelector.Mode) this.modeState.getValue()) == SpanSelector.Mode.MOVE;
                    boolean renaming = (String) this.queryState.getValue() != null && ((SpanSelector.Mode) this.modeState.getValue()) == SpanSelector.Mode.RENAME;
                    boolean hiding = (String) this.queryState.getValue() != null && ((SpanSelector.Mode) this.modeState.getValue()) == SpanSelector.Mode.HIDE;
                    boolean selected = ((Set) this.selectedKeys.getValue()).contains(row.id);
                    as1 rowFocus = (as1) ListUtils.getOrNull(index, focusTargets);
                    // Only row 0 gets the fallback focus target, and only while the map state is
                    // empty; every other row gets null.
                    as1 firstFocus = index == 0 && ((Map) this.mapState.getValue()).isEmpty() ? this.fallback : null;
                    // indexBits is (flags & 0x70) ^ 0x30, since & binds tighter than ^.
                    // Recorded-same bits 16 become 32, recorded-changed bits 32 become 16, and bit
                    // 0x40 pushes the result above 32.
                    int indexBits = flags & 0x70 ^ 0x30;
                    // The index counts as changed when the flags already hold 32 in the 0x30 bits,
                    // or when bit 0x40 is set and the composer reports a change. Example: 0x30
                    // bits of 16 without 0x40 give indexBits 32, so no check is made and the
                    // result is 0.
                    int indexChanged = indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32 ? 1 : 0;
                    // Each rememberedValue call reads the next slot in turn, so the remember
                    // blocks must run in the same order on every pass. A new action is stored only
                    // when a captured input changed or the slot is still empty.
                    Object selectAction = composer.rememberedValue();
                    if (indexChanged != 0 || selectAction == empty) {
                        selectAction = new IndexSelectAction(index, (SettableState) this.favoritesState, 0);
                        composer.updateRememberedValue(selectAction);
                    }
                    ActionHandler onSelect = (ActionHandler) selectAction;
                    // The checks are joined with | rather than ||, so every changed call runs;
                    // each call reads its own slot, and skipping one would shift the later slots.
                    boolean firstModeChanged = composer.changed(moving) | composer.changedInstance(viewModel) | composer.changedInstance(row);
                    Object firstModeAction = composer.rememberedValue();
                    if (firstModeChanged || firstModeAction == empty) {
                        // Four ModeRowAction objects follow. They differ only in their last
                        // argument, and each captures whether move mode is on, the scope and the
                        // row.
                        firstModeAction = new ModeRowAction(moving, viewModel, row, 0);
                        composer.updateRememberedValue(firstModeAction);
                    }
                    boolean secondModeChanged = composer.changed(moving) | composer.changedInstance(viewModel) | composer.changedInstance(row);
                    Object secondModeAction = composer.rememberedValue();
                    if (secondModeChanged || secondModeAction == empty) {
                        secondModeAction = new ModeRowAction(moving, viewModel, row, 1);
                        composer.updateRememberedValue(secondModeAction);
                    }
                    boolean thirdModeChanged = composer.changed(moving) | composer.changedInstance(viewModel) | composer.changedInstance(row);
                    Object thirdModeAction = composer.rememberedValue();
                    if (thirdModeChanged || thirdModeAction == empty) {
                        thirdModeAction = new ModeRowAction(moving, viewModel, row, 2);
                        composer.updateRememberedValue(thirdModeAction);
                    }
                    boolean fourthModeChanged = composer.changed(moving) | composer.changedInstance(viewModel) | composer.changedInstance(row);
                    Object fourthModeAction = composer.rememberedValue();
                    if (fourthModeChanged || fourthModeAction == empty) {
                        fourthModeAction = new ModeRowAction(moving, viewModel, row, 3);
                        composer.updateRememberedValue(fourthModeAction);
                    }
                    boolean thirdRowChanged = composer.changedInstance(viewModel) | composer.changedInstance(row);
                    Object thirdRowAction = composer.rememberedValue();
                    if (thirdRowChanged || thirdRowAction == empty) {
                        // The RowAction objects capture only the scope and the row, so they are
                        // rebuilt only when one of those two changes.
                        thirdRowAction = new RowAction(viewModel, row, 2);
                        composer.updateRememberedValue(thirdRowAction);
                    }
                    boolean focusChanged = composer.changed(this.spanState) | composer.changedInstance(focusTargets) | (indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32) | composer.changedInstance(row);
                    Object focusAction = composer.rememberedValue();
                    if (focusChanged || focusAction == empty) {
                        // This action captures the index, the span state, the move callback, the
                        // focus-target list and the row, and is rebuilt when any of them changes.
                        focusAction = new RowFocusAction(index, 0, this.spanState, this.moveCallback, (List) this.extra, row);
                        composer.updateRememberedValue(focusAction);
                    }
                    boolean fourthRowChanged = composer.changedInstance(viewModel) | composer.changedInstance(row);
                    Object fourthRowAction = composer.rememberedValue();
                    if (fourthRowChanged || fourthRowAction == empty) {
                        fourthRowAction = new RowAction(viewModel, row, 3);
                        composer.updateRememberedValue(fourthRowAction);
                    }
                    boolean moveSpanChanged = composer.changedInstance(row) | composer.changed(this.queryState) | composer.changedInstance(viewModel) | composer.changed(this.spanState) | composer.changedInstance(focusTargets)
                            | (indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32);
                    Object moveSpanAction = composer.rememberedValue();
                    if (moveSpanChanged || moveSpanAction == empty) {
                        // The move span action uses variant 0 with the move callback; the hide
                        // span action below uses variant 1 with the hide callback and the same
                        // other inputs.
                        moveSpanAction = new RowSpanAction(row, viewModel, (List) this.extra, index, this.queryState, this.spanState, this.moveCallback, 0);
                        composer.updateRememberedValue(moveSpanAction);
                    }
                    boolean firstRowChanged = composer.changedInstance(viewModel) | composer.changedInstance(row);
                    Object firstRowAction = composer.rememberedValue();
                    if (firstRowChanged || firstRowAction == empty) {
                        firstRowAction = new RowAction(viewModel, row, 0);
                        composer.updateRememberedValue(firstRowAction);
                    }
                    boolean secondRowChanged = composer.changedInstance(viewModel) | composer.changedInstance(row);
                    Object secondRowAction = composer.rememberedValue();
                    if (secondRowChanged || secondRowAction == empty) {
                        secondRowAction = new RowAction(viewModel, row, 1);
                        composer.updateRememberedValue(secondRowAction);
                    }
                    boolean rowChanged = composer.changedInstance(row);
                    // The hide key check is split into two booleans, but the combined result
                    // covers the same inputs as the move span check.
                    boolean hideKeysChanged = composer.changed(this.queryState) | rowChanged | composer.changedInstance(viewModel) | composer.changed(this.spanState);
                    boolean hideSpanChanged = composer.changedInstance(focusTargets) | hideKeysChanged | (indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32);
                    Object hideSpanAction = composer.rememberedValue();
                    if (hideSpanChanged || hideSpanAction == empty) {
                        hideSpanAction = new RowSpanAction(row, viewModel, (List) this.extra, index, this.queryState, this.spanState, this.hideCallback, 1);
                        composer.updateRememberedValue(hideSpanAction);
                    }
                    boolean renameChanged = composer.changedInstance(row) | composer.changedInstance(viewModel);
                    Object renameAction = composer.rememberedValue();
                    if (renameChanged || renameAction == empty) {
                        // The rename action captures the rename callback, but that callback is not
                        // among its change checks.
                        renameAction = new RowStateAction(row, viewModel, this.renameCallback, 0);
                        composer.updateRememberedValue(renameAction);
                    }
                    // hiding and renaming reach the row directly, while moving reaches it only
                    // through the four mode actions.
                    tv.own.owntv.features.customize.CustomizeRows.entryRow(row, hiding, renaming, selected, rowFocus, firstFocus, onSelect,
                            (ActionHandler) firstModeAction, (ActionHandler) secondModeAction, (ActionHandler) thirdModeAction,
                            (ActionHandler) fourthModeAction, (ActionHandler) thirdRowAction, (ActionHandler) focusAction,
                            (ActionHandler) fourthRowAction, (ActionHandler) moveSpanAction, (ActionHandler) firstRowAction,
                            (ActionHandler) secondRowAction, (ActionHandler) hideSpanAction, (ActionHandler) renameAction, composer, 0);
                    composer.end(false);
                } else {
                    // When nothing the row reads has changed, the whole item is skipped and no
                    // remember slots are read.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ItemScope itemScope = (ItemScope) obj;
                int index = ((Number) obj2).intValue();
                ty1 composer = (ty1) obj3;
                int changed = ((Number) obj4).intValue();
                StreamRepository repository = (StreamRepository) this.owner;
                AppHolder app = repository.app;
                int flags;
                if ((changed & 6) == 0) {
                    flags = changed | (composer.changed(itemScope) ? 4 : 2);
                } else {
                    flags = changed;
                }
                if ((changed & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                // Same skip test as in kind 0, with the same flag layout.
                if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
                    Channel source = (Channel) this.items.get(index);
                    composer.startReplaceGroup(-78019822);
                    long sourceId = source.id;
                    // The row is selected when its id equals the numeric value held in queryState.
                    boolean selected = sourceId == ((Number) this.queryState.getValue()).longValue();
                    boolean idChanged = composer.changed(sourceId);
                    // This remembered flow is built from the work entries whose tag combines a
                    // fixed prefix with the source id. It is rebuilt only when sourceId changes,
                    // so a recomposition keeps collecting the same flow.
                    Object syncFlow = composer.rememberedValue();
                    if (idChanged || syncFlow == empty) {
                        Context context = app.context;
                        context.getClass();
                        WorkScheduler scheduler = WorkScheduler.getInstance(context);
                        scheduler.getClass();
                        String tag = BudgetMath.prefixed(sourceId, "catalog-sync-source-");
                        Flow workInfos = WorkQueries.byTag(scheduler.database.workSpecDao(), scheduler.taskExecutor.serialExecutor, tag);
                        Flow states = Extensions.distinctValues(new WorkStateMap(workInfos, 0));
                        StateReducer reducer = new StateReducer(2, null, 19);
                        FlowTransform transform = new FlowTransform(states, reducer);
                        FlowOperator operator = new FlowOperator(6, transform);
                        SourceSyncFlow sourceSyncFlow = new SourceSyncFlow(operator, repository, sourceId);
                        composer.updateRememberedValue(sourceSyncFlow);
                        syncFlow = sourceSyncFlow;
                    }
                    // Collected with null as the starting value, so totals stays null until the
                    // flow emits.
                    g66 state = QueryExecutor.collect((Flow) syncFlow, null, composer, 48);
                    // A second remembered flow queries the same tag on its own, keeps its own slot
                    // and is also rebuilt only on an id change.
                    boolean idChanged2 = composer.changed(sourceId);
                    Object progressFlow = composer.rememberedValue();
                    if (idChanged2 || progressFlow == empty) {
                        Context context = app.context;
                        context.getClass();
                        WorkScheduler scheduler = WorkScheduler.getInstance(context);
                        scheduler.getClass();
                        String tag = BudgetMath.prefixed(sourceId, "catalog-sync-source-");
                        Flow workInfos = WorkQueries.byTag(scheduler.database.workSpecDao(), scheduler.taskExecutor.serialExecutor, tag);
                        progressFlow = Extensions.distinctValues(new WorkStateMap(workInfos, 0));
                        composer.updateRememberedValue(progressFlow);
                    }
                    // Progress starts at SyncIdle until the work query emits.
                    g66 state2 = QueryExecutor.collect((Flow) progressFlow, SyncIdle.INSTANCE, composer, 48);
                    SourceStatus status = (SourceStatus) ((Map) this.modeState.getValue()).get(sourceId);
                    // A source with no entry in the status map falls back to DEFAULT.
                    if (status == null) {
                        status = SourceStatus.DEFAULT;
                    }
                    // str is null when the map has no entry for this id.
                    String str = (String) ((Map) this.selectedKeys.getValue()).get(sourceId);
                    Totals totals = (Totals) state.getValue();
                    SyncProgress progress = (SyncProgress) state2.getValue();
                    boolean contains = ((Set) this.favoritesState.getValue()).contains(sourceId);
                    Long focusedId = (Long) this.spanState.getValue();
                    ip3 modifier = MediaConstants.base;
                    // A row matching the focused id gets the fallback target. Otherwise row 0 gets
                    // the extra target, even when a different row is focused. Example: focused id
                    // 7 on row 3 gives row 3 the fallback and row 0 the extra target.
                    if (focusedId != null && sourceId == focusedId.longValue()) {
                        modifier = Helpers.withFocus(modifier, this.fallback);
                    } else if (index == 0) {
                        modifier = Helpers.withFocus(modifier, (as1) this.extra);
                    }
                    boolean rowChanged = composer.changedInstance(source);
                    int indexBits = flags & 0x70 ^ 0x30;
                    boolean moveChanged = rowChanged | (indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32);
                    Object moveAction = composer.rememberedValue();
                    if (moveChanged || moveAction == empty) {
                        // SourceAction variants 0, 1 and 2 carry the move, hide and rename
                        // callbacks, and are rebuilt only when the source or the index changes.
                        moveAction = new SourceAction(source, index, this.spanState, this.mapState, this.moveCallback, 0);
                        composer.updateRememberedValue(moveAction);
                    }
                    boolean syncChanged = composer.changedInstance(source) | (indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32) | composer.changedInstance(repository);
                    Object syncAction = composer.rememberedValue();
                    if (syncChanged || syncAction == empty) {
                        // Both sync actions also capture the repository, so a repository change
                        // rebuilds them as well.
                        syncAction = new SourceSyncAction(source, index, repository, this.spanState, this.mapState, 0);
                        composer.updateRememberedValue(syncAction);
                    }
                    boolean hideChanged = composer.changedInstance(source) | (indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32);
                    Object hideAction = composer.rememberedValue();
                    if (hideChanged || hideAction == empty) {
                        hideAction = new SourceAction(source, index, this.spanState, this.mapState, this.hideCallback, 1);
                        composer.updateRememberedValue(hideAction);
                    }
                    boolean secondSyncChanged = composer.changedInstance(source) | (indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32) | composer.changedInstance(repository);
                    Object secondSyncAction = composer.rememberedValue();
                    if (secondSyncChanged || secondSyncAction == empty) {
                        secondSyncAction = new SourceSyncAction(source, index, repository, this.spanState, this.mapState, 1);
                        composer.updateRememberedValue(secondSyncAction);
                    }
                    boolean renameChanged = composer.changedInstance(source) | (indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32);
                    Object renameAction = composer.rememberedValue();
                    if (renameChanged || renameAction == empty) {
                        renameAction = new SourceAction(source, index, this.spanState, this.mapState, this.renameCallback, 2);
                        composer.updateRememberedValue(renameAction);
                    }
                    SourceStatus defaultStatus = SourceStatus.DEFAULT;
                    tv.own.owntv.features.settings.SourceRows.sourceRow(source, status, selected, str, totals, progress, contains, modifier,
                            (ActionHandler) moveAction, (ActionHandler) syncAction, (ActionHandler) hideAction,
                            (ActionHandler) secondSyncAction, (ActionHandler) renameAction, composer, 0);
                    // Closes the replace group opened for this source row.
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
