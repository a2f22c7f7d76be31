/*
 * Shows the active profile's favourites or watch history of one content type as a vertically
 * scrolling grid of card rows. grid picks history or favourites from the filter kind and keeps the
 * UserDataItems.observe flow in a composer slot, so the flow is rebuilt only when the type or that
 * choice changes. It then collects the flow as state, starting from an empty list. The list is cut
 * into rows of COLUMNS items, each filled with equally weighted cards and padded with spacers when
 * short. Each card's click goes to NO_OPEN, and when the composer gives a restart scope, grid
 * registers itself to run again with the same arguments.
 */
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;

import tv.own.owntv.core.model.MediaType;
import tv.own.owntv.ui.components.OwnTVButtonStyle;

/**
 * The More screen's item grid (Live/Movies/SeriesComposables.userDataGrid): the active profile's
 * favourites or history of one content type (UserDataItems), newest first, as rows of focusable
 * cards with the item names that scroll with the focus.
 */
public final class UserDataGrid {
    /** Cards per row. */
    static final int COLUMNS = 4;

    private UserDataGrid() {
    }

    /** Draws the grid of {@code type} for the section's filter (WatchHistoryFilter: history). */
    public static void grid(MediaType type, FilterKind kind, ip3 modifier, ty1 composer, int changed) {
        composer.b0(-1570183212);
        // Only the WatchHistoryFilter instance means history; any other filter kind shows
        // favourites, since observe gets !history.
        boolean history = kind.equals(WatchHistoryFilter.Instance);
        boolean argumentsChanged = composer.f(type) | composer.f(history) | composer.f(modifier);
        if (composer.R(changed & 1, argumentsChanged || (changed & 1) != 0)) {
            boolean keysChanged = composer.f(type) | composer.g(history);
            Object flowSlot = composer.O();
            // Reusing the stored flow keeps collectAsState on one query across recompositions; a
            // new flow is built only on first use or when the type or history flag changed.
            if (keysChanged || flowSlot == Composer.Companion.getEmpty()) {
                flowSlot = UserDataItems.observe(!history, type);
                composer.j0(flowSlot);
            }
            // Until the query's first result arrives, the state holds the empty list, so no rows
            // are drawn.
            @SuppressWarnings("unchecked")
            State<List<UserDataItems.Item>> items = SnapshotStateKt.collectAsState((Flow<List<UserDataItems.Item>>) flowSlot,
                    Collections.emptyList(), EmptyCoroutineContext.INSTANCE, ty1.unwrap(composer), 0, 0);
            // The scroll state starts at offset 0 and is remembered, so the position survives
            // recomposition.
            ScrollState scroll = ScrollKt.rememberScrollState(0, ty1.unwrap(composer), 0, 1);
            final List<UserDataItems.Item> list = items.getValue();
            final ActionHandler noOpen = NO_OPEN;
            Function3<ColumnScope, Composer, Integer, Unit> rows = (columnScope, columnComposer, columnChanged) -> {
                ty1 c = ty1.of(columnComposer);
                // Rows are chunked by COLUMNS with the end clamped to the list size: 10 items give
                // rows 0-3, 4-7 and 8-9.
                for (int start = 0; start < list.size(); start += COLUMNS) {
                    final List<UserDataItems.Item> row = list.subList(start, Math.min(list.size(), start + COLUMNS));
                    // row.get(0) exists because start is below list.size(), so every row holds at
                    // least one item.
                    c.a0((int) row.get(0).id);
                    Function3<RowScope, Composer, Integer, Unit> cards = (rowScope, rowComposer, rowChanged) -> {
                        ty1 rc = ty1.of(rowComposer);
                        for (UserDataItems.Item item : row) {
                            // Each card has weight 1 with fill on, so a full row splits its width
                            // into four equal parts.
                            OwnTVCommonKt.ownTvButton(item.name, noOpen, ip3.of(rowScope.weight(Modifier.Companion, 1.0f, true)),
                                    OwnTVButtonStyle.SECONDARY, null, false, false, null, true, rc, 100663296, 176);
                        }
                        // Short last row: keep the cards their full-row width.
                        for (int i = row.size(); i < COLUMNS; i++) {
                            // With 10 items the last row holds 2 cards, and this loop adds 2
                            // spacers.
                            androidx.compose.foundation.layout.SpacerKt.Spacer(rowScope.weight(Modifier.Companion, 1.0f, true), rc, 0);
                        }
                        return Unit.INSTANCE;
                    };
                    RowKt.Row(Modifier.Companion, new dh(10.0f, new zg(0)), Alignment.Companion.getCenterVertically(),
                            cards, c, 0, 0);
                    c.p(false);
                }
                return Unit.INSTANCE;
            };
            // A null modifier falls back to Modifier.Companion before the vertical scroll is
            // added.
            Modifier scrolling = ScrollKt.verticalScroll(modifier == null ? Modifier.Companion : modifier, scroll, true, null, false);
            ColumnKt.Column(scrolling, new dh(10.0f, new zg(0)), Alignment.Companion.getStart(), rows, composer, 0, 0);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                // The rerun passes the same type, kind and modifier, with the lowest bit of
                // changed set.
                grid(type, kind, modifier, ty1.of(restartComposer), lh3.e0(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A card's click: opening an item (playback) belongs to the Live / Movies / Series screens,
     * whose view models this grid is not handed, so a click does nothing here.
     */
    static final ActionHandler NO_OPEN = new ActionHandler() {
        @Override
        public Object b() {
            // Returns Unit and starts nothing, so a click on a card has no effect.
            return Unit.INSTANCE;
        }
    };
}
