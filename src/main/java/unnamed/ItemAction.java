/*
 * Builds the clear-history confirm as a Compose body: the title line over a row holding Cancel
 * then Delete. The two click handlers are kept in composer slots, so recompositions reuse the same
 * objects. The title and button texts are read once per run and captured as plain strings by the
 * nested row and column lambdas.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import show.madar.owntv.R;

import tv.own.owntv.ui.components.OwnTVButtonStyle;

/**
 * Content lambda (R8-merged; kind 1 is the one the tree builds) of the More screen's clear-history
 * confirm, handed to ComposeUiHelper.Dialog by MoreComposables.UserDataSection: the question and two
 * buttons. Cancel only closes it (ClearAction 15, as the dialog's own dismiss); Delete clears the
 * active profile's watch history through the settings view model and closes it.
 */
public final class ItemAction implements SuspendFunction2 {
    public final StreamRepository repository;
    public final zw3 confirm;
    public final int kind;

    public ItemAction(StreamRepository repository, zw3 confirm, int kind) {
        this.repository = repository;
        this.confirm = confirm;
        this.kind = kind;
    }

    @Override
    public final Object o(Object composerArg, Object changedArg) {
        ty1 composer = ty1.of(composerArg);
        int changed = ((Integer) changedArg).intValue();
        // The whole body runs only when R gives true; otherwise the else branch calls U and
        // nothing below is built.
        if (composer.R(changed & 1, (changed & 3) != 2)) {
            final StreamRepository repository = this.repository;
            final zw3 confirm = this.confirm;
            Object cancelSlot = composer.O();
            // The Cancel handler depends on nothing that can change, so it is made only when O()
            // gives Compose's empty marker (the first run) and is stored with j0; later runs read
            // the same ClearAction back.
            if (cancelSlot == Composer.Companion.getEmpty()) {
                cancelSlot = new ClearAction(confirm, 15);
                composer.j0(cancelSlot);
            }
            final ActionHandler cancel = (ActionHandler) cancelSlot;
            boolean repositoryChanged = composer.h(repository);
            Object clearSlot = composer.O();
            // The Delete handler captures repository, so it is rebuilt not only on the first run
            // but also whenever h(repository) reports a different repository; otherwise a kept
            // handler would clear through a stale one.
            if (repositoryChanged || clearSlot == Composer.Companion.getEmpty()) {
                clearSlot = new ActionHandler() {
                    @Override
                    public Object b() {
                        // History is cleared first, then confirm is set to false, which closes the
                        // dialog; if clearHistory throws, confirm is never reset and the dialog
                        // stays open.
                        repository.clearHistory();
                        confirm.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    }
                };
                composer.j0(clearSlot);
            }
            final ActionHandler clear = (ActionHandler) clearSlot;
            final e84 colors = (e84) composer.j(f84.a);
            final vw6 type = (vw6) composer.j(ww6.a);
            final String title = u86.j(R.string.settings_clear_history, composer);
            final String cancelText = u86.j(R.string.common_cancel, composer);
            final String deleteText = u86.j(R.string.common_delete, composer);
            // Cancel comes first and uses the secondary style; Delete uses the primary style. The
            // selected flag is false for both.
            Function3<RowScope, Composer, Integer, Unit> buttons = (rowScope, rowComposer, rowChanged) -> {
                ty1 c = ty1.of(rowComposer);
                OwnTVCommonKt.ownTvButton(cancelText, cancel, MediaConstants.b, OwnTVButtonStyle.SECONDARY, null, false,
                        false, null, true, c, 100663296, 176);
                OwnTVCommonKt.ownTvButton(deleteText, clear, MediaConstants.b, OwnTVButtonStyle.PRIMARY, null, false,
                        false, null, true, c, 100663296, 176);
                return Unit.INSTANCE;
            };
            Function3<ColumnScope, Composer, Integer, Unit> content = (columnScope, columnComposer, columnChanged) -> {
                ty1 c = ty1.of(columnComposer);
                hl6.b(title, null, colors.i, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.e, c, 0, 0, 65530);
                RowKt.Row(Modifier.Companion, new dh(12.0f, new zg(0)), Alignment.Companion.getCenterVertically(),
                        buttons, c, 0, 0);
                return Unit.INSTANCE;
            };
            // 16 dp separates the title from the button row, and 12 dp separates the two buttons.
            ColumnKt.Column(jk2.R(Modifier.Companion, 24.0f), new dh(16.0f, new zg(0)), Alignment.Companion.getStart(),
                    content, composer, 0, 0);
        } else {
            composer.U();
        }
        return Unit.INSTANCE;
    }
}
