/*
 * Composable body of a confirmation dialog: it starts a one-time effect, routes back presses to
 * the cancel action, and lays out a box holding a column. The column has the title, an optional
 * subtitle, a text field bound to titleState and a row of buttons. The buttons are an optional
 * delete button, cancel, and a confirm button whose handler is built from onTitleChange and
 * titleState. Confirm is enabled only when alwaysConfirmEnabled is set or the text in titleState
 * is not blank. Remembered values and replace groups keep the slot table aligned across
 * recompositions.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import show.madar.owntv.R;

import tv.own.owntv.core.theme.GlassSurface;
import tv.own.owntv.ui.components.OwnTVButtonStyle;

public final class DeleteConfirmDialogContent implements SuspendFunction2 {
    /**
     * When true, confirm stays enabled even while the text is blank.
     */
    public final boolean alwaysConfirmEnabled;
    /**
     * Used both by the back handler and by the cancel button, so both paths run the same action.
     */
    public final ActionHandler onCancel;
    /**
     * Nullable; null leaves out the delete button and the spacer after it.
     */
    public final ActionHandler onDelete;
    /**
     * Wrapped with titleState in the confirm button's handler; a new handler is remembered only
     * when this instance changes.
     */
    public final CoroutineResumer onTitleChange;
    public final String confirmText;
    /**
     * Supplies primaryTextColor for the title and secondaryTextColor for the subtitle.
     */
    public final DialogPalette messageStyle;
    /**
     * Nullable; null skips the subtitle text and its spacing.
     */
    public final String subtitle;
    /**
     * Passed to the text field alongside its current value and change handler.
     */
    public final String message;
    public final String title;
    public final as1 style;
    /**
     * Holds the field's current text; it is read for display and for the confirm enabled check,
     * and handed to the remembered ValueLambda given to the text field.
     */
    public final zw3 titleState;

    public DeleteConfirmDialogContent(ActionHandler actionHandler0, as1 bilGlassStyle0, DialogPalette dialogPalette0, String s, String s1, String s2, zw3 mutableState0, ActionHandler actionHandler1, String s3, CoroutineResumer coroutineResumer0, boolean z) {
        this.onCancel = actionHandler0;
        this.style = bilGlassStyle0;
        this.messageStyle = dialogPalette0;
        this.title = s;
        this.subtitle = s1;
        this.message = s2;
        this.titleState = mutableState0;
        this.onDelete = actionHandler1;
        this.confirmText = s3;
        this.onTitleChange = coroutineResumer0;
        this.alwaysConfirmEnabled = z;
    }

    @Override  // unnamed.SuspendFunction2
    public final Object invoke(Object object0, Object object1) {
        ty1 composer0 = (ty1)object0;
        int v = (int)(((Integer)object1));
        // The low two bits of the changed flags decide whether this group runs; with v = 2 the
        // second argument is false, and when shouldExecute returns false the body is skipped
        // through skipToGroupEnd.
        boolean z = composer0.shouldExecute(v & 1, (v & 3) != 2);
        Unit unit0 = Unit.INSTANCE;
        if(z) {
            Object object2 = composer0.rememberedValue();
            as1 bilGlassStyle0 = this.style;
            Object mediaTypeConverter0 = Composer.Companion.getEmpty();
            // Created only when the slot is empty, so the effect object is built once and not
            // rebuilt when style changes later.
            if(object2 == mediaTypeConverter0) {
                object2 = new AsyncAction(bilGlassStyle0, null, 28);
                composer0.updateRememberedValue(object2);
            }
            // Keyed on the constant Unit, so recomposition does not restart the effect.
            CoroutineBuilder.launchedEffect(((SuspendFunction2)object2), composer0, unit0);
            ActionHandler actionHandler0 = this.onCancel;
            boolean z1 = composer0.changed(actionHandler0);
            Object object3 = composer0.rememberedValue();
            // Rebuilt whenever onCancel changes, so the back handler does not keep calling an
            // older cancel action.
            if(z1 || object3 == mediaTypeConverter0) {
                object3 = new DismissAction(21, actionHandler0);
                composer0.updateRememberedValue(object3);
            }
            CursorColumns.backHandler(false, ((ActionHandler)object3), composer0, 0, 1);
            ip3 modifier0 = MathUtils.resolveModifier(zx5.fill, composer0, 1);
            MeasurePolicy layoutPolicy0 = BoxPolicies.boxMeasurePolicy(KoinApp.boxAlignment, false);
            int v1 = Long.hashCode(composer0.getCompoundKeyHash());
            xh4 localValueMap0 = composer0.currentLocalMap();
            ip3 modifier1 = Closeables2.materialize(composer0, modifier0);
            ComposeUiNode.Companion.getClass();
            // Node emission: a new layout node is created on first insertion and the existing one
            // reused otherwise, then measure policy, locals, key hash and modifier are set on it;
            // the column and row below repeat this pattern.
            composer0.startReusableNode();
            boolean z2 = composer0.getInserting();
            Function0 factoryLambda0 = NodeConstructors.nodeConstructor;
            if(z2) {
                composer0.createNode(factoryLambda0);
            }
            else {
                composer0.useNode();
            }
            Function2 nodeSetter0 = KoinApp.setPolicy;
            q26.set(nodeSetter0, composer0, layoutPolicy0);
            Function2 nodeSetter1 = KoinApp.setLocals;
            q26.set(nodeSetter1, composer0, localValueMap0);
            Integer integer0 = v1;
            Function2 nodeSetter2 = KoinApp.setKeyHash;
            q26.set(nodeSetter2, composer0, integer0);
            Function2 nodeHook0 = KoinApp.onAttach;
            q26.apply(composer0, nodeHook0);
            Function2 nodeSetter3 = KoinApp.setModifier;
            q26.set(nodeSetter3, composer0, modifier1);
            ip3 modifier2 = DialogModifiers.frame(480.0f, 0.0f, 28.0f, null, null, composer0, 58);
            ia0 columnPolicy0 = ColumnPolicies.create(Arrangements.top, KoinApp.startAlignment, composer0, 0);
            int v2 = Long.hashCode(composer0.getCompoundKeyHash());
            xh4 localValueMap1 = composer0.currentLocalMap();
            ip3 modifier3 = Closeables2.materialize(composer0, modifier2);
            composer0.startReusableNode();
            if(composer0.getInserting()) {
                composer0.createNode(factoryLambda0);
            }
            else {
                composer0.useNode();
            }
            q26.set(nodeSetter0, composer0, columnPolicy0);
            q26.set(nodeSetter1, composer0, localValueMap1);
            CacheKeys.setKeyHash(v2, composer0, nodeSetter2, composer0, nodeHook0);
            q26.set(nodeSetter3, composer0, modifier3);
            ProvidableCompositionLocal classificationTag0 = TypographyLocals.localTypography;
            em6 textStyleSpec0 = ((vw6)composer0.consume(classificationTag0)).g;
            DialogPalette dialogPalette0 = this.messageStyle;
            long v3 = dialogPalette0.primaryTextColor;
            hl6.b(this.title, null, v3, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyleSpec0, composer0, 0, 0, 0xFFFA);
            String s1 = this.subtitle;
            MediaConstants bs40 = MediaConstants.EMPTY;
            // The two branches use different group keys, so switching subtitle between null and
            // non-null replaces the group instead of reusing slots from the other shape.
            if(s1 != null) {
                MathUtils.spacedGroup(6.0f, -153459229, composer0, composer0, bs40);
                em6 textStyleSpec1 = ((vw6)composer0.consume(classificationTag0)).k;
                hl6.b(s1, null, dialogPalette0.secondaryTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyleSpec1, composer0, 0, 0, 0xFFFA);
                composer0.endGroup(false);
            }
            else {
                composer0.startReplaceGroup(-153288171);
                composer0.endGroup(false);
            }
            zw3 mutableState0 = this.titleState;
            String s2 = (String)StateStringBuilder.spacedValue(bs40, 18.0f, composer0, mutableState0);
            Object object4 = composer0.rememberedValue();
            // The change handler is created once and not re-keyed on titleState.
            if(object4 == mediaTypeConverter0) {
                object4 = new ValueLambda(mutableState0, 10);
                composer0.updateRememberedValue(object4);
            }
            CoroutineResumer coroutineResumer0 = (CoroutineResumer)object4;
            ip3 modifier4 = zx5.fillWidth(bs40, 1.0f);
            GlassSurface surface = GlassSurface.DIALOGS;
            ImportHelper.textField(s2, coroutineResumer0, this.message, modifier4, null, 0, false, bilGlassStyle0, surface, 0.0f, composer0, 113249328, 0x270);
            ip3 modifier5 = CacheKeys.spacedFill(bs40, 22.0f, composer0, bs40, 1.0f);
            t45 rowPolicy0 = RowPolicies.create(new dh(12.0f, new zg(0)), KoinApp.centerVertical, composer0, 6);
            int v4 = Long.hashCode(composer0.getCompoundKeyHash());
            xh4 localValueMap2 = composer0.currentLocalMap();
            ip3 modifier6 = Closeables2.materialize(composer0, modifier5);
            composer0.startReusableNode();
            if(composer0.getInserting()) {
                composer0.createNode(factoryLambda0);
            }
            else {
                composer0.useNode();
            }
            q26.set(nodeSetter0, composer0, rowPolicy0);
            q26.set(nodeSetter1, composer0, localValueMap2);
            CacheKeys.setKeyHash(v4, composer0, nodeSetter2, composer0, nodeHook0);
            q26.set(nodeSetter3, composer0, modifier6);
            ActionHandler actionHandler1 = this.onDelete;
            // A null onDelete still opens and closes an empty group with its own key, keeping the
            // slot structure stable when the button appears or disappears.
            if(actionHandler1 == null) {
                composer0.startReplaceGroup(-1998491079);
                composer0.endGroup(false);
            }
            else {
                composer0.startReplaceGroup(-1998690006);
                // Button order in the row is delete (if any), weighted spacer, cancel, weighted
                // spacer, confirm, so the spacers share the free width between the buttons.
                OwnTVCommonKt.AccountButton(StringResources.get(R.string.common_delete, composer0), actionHandler1, null, OwnTVButtonStyle.SECONDARY, null, false, false, null, false, composer0, 3072, 500);
                Spacers.spacer(composer0, RowScopeModifiers.weight(bs40, 1.0f));
                composer0.endGroup(false);
            }
            OwnTVCommonKt.AccountButton(StringResources.get(R.string.common_cancel, composer0), actionHandler0, null, OwnTVButtonStyle.SECONDARY, null, false, false, null, false, composer0, 3072, 500);
            Spacers.spacer(composer0, RowScopeModifiers.weight(bs40, 1.0f));
            CoroutineResumer coroutineResumer1 = this.onTitleChange;
            boolean z3 = composer0.changed(coroutineResumer1);
            Object object5 = composer0.rememberedValue();
            zw3 mutableState1;
            // Rebuilt only when onTitleChange changes; titleState is captured at that time.
            if(z3 || object5 == mediaTypeConverter0) {
                mutableState1 = mutableState0;
                object5 = new CallbackLambda(coroutineResumer1, mutableState1, 11);
                composer0.updateRememberedValue(object5);
            }
            else {
                mutableState1 = mutableState0;
            }
            boolean z4 = this.alwaysConfirmEnabled;
            // Enabled is alwaysConfirmEnabled or non-blank text: with the flag false, an empty or
            // whitespace-only value disables confirm and "abc" enables it.
            if(!z4 && StringSearch.isBlank(((String)mutableState1.getValue()))) {
                z4 = false;
            }
            else {
                z4 = true;
            }
            OwnTVCommonKt.AccountButton(this.confirmText, ((ActionHandler)object5), null, null, null, z4, false, null, false, composer0, 0, 476);
            CacheKeys.endNodes(composer0, true, true, true);
            return unit0;
        }
        // Skipped groups keep their previous output.
        composer0.skipToGroupEnd();
        return unit0;
    }
}
