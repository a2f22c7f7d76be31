/*
 * Draws one of two focusable list-item bodies, chosen by caseId, from a single four-argument
 * invoke. Case 0 lays out a settings row: a left column holding a title and a description,
 * followed by an "on" or "off" state text. Any other case draws one label whose colour depends on
 * enabled. Both branches draw only when the composer's shouldExecute check passes, and otherwise
 * skip the group. The three constructor fields are fixed and are read on every call, and arg must
 * match the branch's cast.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import show.madar.owntv.R;

public final class EpgSourcesLambda implements by1 {
    /**
     * Picks the branch in invoke: 0 draws the logo setting row and every other value draws a
     * single label.
     */
    public final int caseId;
    public final boolean enabled;
    /**
     * Cast to ColorPalette when caseId is 0 and to String otherwise, so a mismatched pair fails
     * with ClassCastException only when invoke runs.
     */
    public final Object arg;

    public EpgSourcesLambda(boolean enabled, Object arg, int caseId) {
        this.caseId = caseId;
        this.enabled = enabled;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object trowelScope, Object isFocused, Object composer, Object changedBits) {
        int caseId = this.caseId;
        Unit unit = Unit.INSTANCE;
        Object arg = this.arg;
        boolean enabled = this.enabled;
        switch (caseId) {
            case 0: {
                ColorPalette palette = (ColorPalette) arg;
                ItemScope scope = (ItemScope) trowelScope;
                ((Boolean) isFocused).getClass();
                ty1 composer2 = (ty1) composer;
                int intValue = (Integer) changedBits;
                scope.getClass();
                // The low bit of changedBits and the test of bits 129 against 128 go to
                // shouldExecute. When it returns false, skipToGroupEnd keeps the previously
                // emitted content.
                if (composer2.shouldExecute(intValue & 1, (intValue & 129) != 128)) {
                    // The row fills the full width and is padded with 16 and 14.
                    Modifier rowModifier = Strings.padding(zx5.fillMaxWidth(MediaConstants.EMPTY, 1.0f), 16.0f, 14.0f);
                    rs centerVertically = KoinApp.centerVertically;
                    t45 rowPolicy = Rows.rowMeasurePolicy(Arrangements.rowStart, centerVertically, composer2, 48);
                    int rowKeyHash = Long.hashCode(composer2.getCompoundKeyHash());
                    xh4 rowLocals = composer2.currentLocalMap();
                    Modifier rowMaterialized = Coroutines.materializeModifier(composer2, rowModifier);
                    UiNode.companion.getClass();
                    // Node emission runs in a fixed order: start a reusable node, then create it
                    // while inserting or reuse it otherwise, then set the measure policy, local
                    // map, key hash and modifier. end(true) at the close of the row must balance
                    // this start.
                    composer2.startReusableNode();
                    boolean inserting = composer2.getInserting();
                    NodeFactory factory = LayoutNodes.factory;
                    if (inserting) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    Function2 setMeasurePolicy = KoinApp.setMeasurePolicy;
                    q26.set(setMeasurePolicy, composer2, rowPolicy);
                    Function2 setLocalMap = KoinApp.setLocalMap;
                    q26.set(setLocalMap, composer2, rowLocals);
                    Integer boxedRowKeyHash = rowKeyHash;
                    Function2 setKeyHash = KoinApp.setKeyHash;
                    q26.set(setKeyHash, composer2, boxedRowKeyHash);
                    NodeUpdate keyHashUpdate = KoinApp.keyHashUpdate;
                    q26.update(composer2, keyHashUpdate);
                    Function2 setModifier = KoinApp.setModifier;
                    // The column is built from the row's materialized modifier with weight 1.0 and
                    // flag true, and holds the title above the description.
                    WeightedModifier columnModifier = MathUtils.applyModifierWithWeight(composer2, rowMaterialized, setModifier, 1.0f, true);
                    ia0 columnPolicy = Columns.columnMeasurePolicy(Arrangements.columnTop, KoinApp.startHorizontally, composer2, 0);
                    int columnKeyHash = Long.hashCode(composer2.getCompoundKeyHash());
                    xh4 columnLocals = composer2.currentLocalMap();
                    Modifier columnMaterialized = Coroutines.materializeModifier(composer2, columnModifier);
                    // The second node, for the column, repeats the row's emission steps. It nests
                    // inside the row until the end(true) that follows the description.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    q26.set(setMeasurePolicy, composer2, columnPolicy);
                    q26.set(setLocalMap, composer2, columnLocals);
                    // Applies the same key-hash set and update that the row does in separate
                    // calls.
                    UpdaterSupport.updateKeyHash(columnKeyHash, composer2, setKeyHash, composer2, keyHashUpdate);
                    q26.set(setModifier, composer2, columnMaterialized);
                    String title = StringResources.get(R.string.settings_epg_sources_use_logos, composer2);
                    ClassificationTag classificationTag = TypographyLocals.typography;
                    TextStyle titleStyle = ((Typography) composer2.consume(classificationTag)).title;
                    Texts.text(title, null, palette.primaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer2, 0, 0, 65530);
                    String description = StringResources.get(R.string.settings_epg_sources_logos_description, composer2);
                    TextStyle captionStyle = ((Typography) composer2.consume(classificationTag)).caption;
                    Texts.text(description, null, palette.secondaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer2, 0, 0, 65530);
                    // Closes the column, so the state text below becomes the row's next child
                    // after the column. Swapping this call with the later end(true) would nest the
                    // state text inside the column.
                    composer2.end(true);
                    // enabled picks both the on or off string and its colour, accent when on and
                    // secondaryText when off. For example, enabled true shows the "on" text in
                    // accent.
                    String state = StringResources.get(enabled ? R.string.settings_epg_sources_on : R.string.settings_epg_sources_off, composer2);
                    TextStyle stateStyle = ((Typography) composer2.consume(classificationTag)).title;
                    Texts.text(state, null, enabled ? palette.accent : palette.secondaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, stateStyle, composer2, 0, 0, 65530);
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                String text = (String) arg;
                ItemScope scope2 = (ItemScope) trowelScope;
                ((Boolean) isFocused).getClass();
                ty1 composer3 = (ty1) composer;
                int intValue2 = (Integer) changedBits;
                scope2.getClass();
                if (composer3.shouldExecute(intValue2 & 1, (intValue2 & 129) != 128)) {
                    // Typography and palette come from composition locals in this branch, not from
                    // arg.
                    TextStyle labelStyle = ((Typography) composer3.consume(TypographyLocals.typography)).label;
                    long color;
                    if (enabled) {
                        // Each colour branch opens its own replace group with a distinct key so
                        // the composer can tell the branches apart. The single end(false) closes
                        // whichever group was opened.
                        composer3.startReplaceGroup(1777860358);
                        color = ((ColorPalette) composer3.consume(ColorPaletteLocals.palette)).primaryText;
                    } else {
                        composer3.startReplaceGroup(1777861412);
                        color = ((ColorPalette) composer3.consume(ColorPaletteLocals.palette)).mutedText;
                    }
                    composer3.end(false);
                    Texts.text(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer3, 0, 0, 65530);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
