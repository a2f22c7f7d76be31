/*
 * Composable body taking a composer and a changed-flags int, with its behaviour chosen by a
 * variant that the constructor sets. Both constructors write into the same Object-typed fields,
 * and invoke casts them back to the types its variant expects, so what each field means depends on
 * which constructor ran. The width branch shows either a confirmation column or a dialog with an
 * expandable editor for three width percentages, their total, an error box, and reset and apply
 * buttons. The controls branch decides whether live zapping or preview navigation drives next and
 * previous, then passes everything to PreviewDefaults.controls. Click handlers are cached in
 * composer slots through rememberedValue and are rebuilt only when their keyed inputs change.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReference;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import show.madar.owntv.R;

import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.settings.PanelSection;
import tv.own.owntv.core.theme.GlassSurface;
import tv.own.owntv.ui.components.OwnTVButtonStyle;

// Variant 0 renders the panel width dialog, variant 1 the preview player controls.
public final class SettingsPanelContent implements SuspendFunction2 {
    /**
     * Set to 0 by the width-dialog constructor and to 1 by the controls constructor; invoke sends
     * every non-zero value to the controls path.
     */
    public final int variant;
    /**
     * Holds the error-flag state in variant 0 and the PlayerViewModel in variant 1. A cast in
     * invoke that does not match the variant throws ClassCastException.
     */
    public final Object errorOrPlayerModel;
    /**
     * Holds the Palette in variant 0 and the LiveEngine in variant 1.
     */
    public final Object paletteOrEngine;
    /**
     * Holds the focus target of the width surface in variant 0 and the PreviewPlayer in variant 1.
     */
    public final Object focusOrPreview;
    /**
     * Holds the settings object, typed StreamRepository, in variant 0 and the ActionDispatcher in
     * variant 1; it is a key for the confirm, apply, next and previous actions.
     */
    public final Object settingsOrDispatcher;
    public final ActionHandler primaryAction;
    /**
     * Holds the PanelSection in variant 0 and a second ActionHandler for the controls in variant
     * 1.
     */
    public final Object sectionOrAction;
    /**
     * In variant 0 this is attached only to the cancel button; in variant 1 it goes to the
     * controls.
     */
    public final as1 focus;
    /**
     * In variant 0 this is the validity of the entered widths: it picks the success or error
     * colour of the total and is passed to the apply action. In variant 1 it goes straight to the
     * controls.
     */
    public final boolean enabled;
    /**
     * Holds the default PanelWidths used by reset in variant 0 and an extra ActionHandler for the
     * controls in variant 1.
     */
    public final Object defaultsOrAction;
    /**
     * In variant 0, true shows the confirmation column in place of the width dialog. In variant 1,
     * true forces live mode and selects the live engine's player as the source.
     */
    public final zw3 modeState;
    /**
     * In variant 0 this is whether the width editor is expanded. In variant 1 it holds the current
     * MainSection, which must be LIVE_TV before zapping is offered.
     */
    public final zw3 expandedOrSection;
    /**
     * In variant 0 this is only passed to the apply action. In variant 1 it must hold Boolean
     * true, together with LIVE_TV, before zapping is offered; a null value would fail when it is
     * unboxed.
     */
    public final g66 toggleState;
    /**
     * In variant 0 this holds the PanelWidths being edited. In variant 1 only the onValueChange
     * setter writes to it.
     */
    public final zw3 valueState;

    /**
     * Controls variant: the player model, engine, preview player and dispatcher go into the shared
     * Object fields, and sectionState becomes expandedOrSection.
     */
    public SettingsPanelContent(PlayerViewModel playerViewModel, LiveEngine liveEngine, PreviewPlayer previewPlayer, ActionDispatcher dispatcher, ActionHandler primaryAction, ActionHandler sectionAction, as1 focus, boolean enabled, ActionHandler extraAction, zw3 modeState, zw3 sectionState, g66 toggleState, zw3 valueState) {
        this.variant = 1;
        this.errorOrPlayerModel = playerViewModel;
        this.paletteOrEngine = liveEngine;
        this.focusOrPreview = previewPlayer;
        this.settingsOrDispatcher = dispatcher;
        this.primaryAction = primaryAction;
        this.sectionOrAction = sectionAction;
        this.focus = focus;
        this.enabled = enabled;
        this.defaultsOrAction = extraAction;
        this.modeState = modeState;
        this.expandedOrSection = sectionState;
        this.toggleState = toggleState;
        this.valueState = valueState;
    }

    /**
     * Width-dialog variant: surfaceFocus goes to focusOrPreview, errorState to errorOrPlayerModel,
     * defaultWidths to defaultsOrAction and expandedState to expandedOrSection.
     */
    public SettingsPanelContent(zw3 modeState, Palette palette, as1 focus, StreamRepository settingsViewModel, PanelSection panelSection, ActionHandler primaryAction, zw3 expandedState, zw3 valueState, as1 surfaceFocus, boolean enabled, zw3 errorState, PanelWidths defaultWidths, zw3 toggleState) {
        this.variant = 0;
        this.modeState = modeState;
        this.paletteOrEngine = palette;
        this.focus = focus;
        this.settingsOrDispatcher = settingsViewModel;
        this.sectionOrAction = panelSection;
        this.primaryAction = primaryAction;
        this.expandedOrSection = expandedState;
        this.valueState = valueState;
        this.focusOrPreview = surfaceFocus;
        this.enabled = enabled;
        this.errorOrPlayerModel = errorState;
        this.defaultsOrAction = defaultWidths;
        this.toggleState = toggleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        // rememberedValue returns this sentinel when a slot has never been written, so each cached
        // action below is created the first time it sees it.
        Object mediaTypeConverter = Composer.Companion.getEmpty();
        switch (variant) {
            case 0: {
                Palette palette = (Palette) this.paletteOrEngine;
                StreamRepository settingsViewModel = (StreamRepository) this.settingsOrDispatcher;
                PanelSection panelSection = (PanelSection) this.sectionOrAction;
                as1 surfaceFocus = (as1) this.focusOrPreview;
                zw3 errorState = (zw3) this.errorOrPlayerModel;
                PanelWidths defaultWidths = (PanelWidths) this.defaultsOrAction;
                ty1 composer = (ty1) obj;
                int changedFlags = (Integer) obj2;
                Shape shape = LayoutConstants.rowAlignment;
                TextStyle textStyle = LayoutConstants.columnAlignment;
                // Passes bit 0 of the flags and whether the low two bits differ from 2. For
                // example, flags 2 give (0, false) and flags 3 give (1, true); when shouldExecute
                // returns false, the whole body is skipped through skipToGroupEnd.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    Modifier rootModifier = MathUtils.rootModifier(zx5.fillMaxSize, composer, 1);
                    MeasurePolicy measurePolicy = StringUtils.resolveStyle(LayoutConstants.boxAlignment, false);
                    int rootHash = Long.hashCode(composer.getCompoundKeyHash());
                    xh4 rootLocals = composer.currentCompositionLocalMap();
                    Modifier rootMaterialized = Closeables2.materialize(composer, rootModifier);
                    // Emits the full-size root Box. The reusable node is created when inserting
                    // and reused otherwise, then its measure policy, composition locals, compound
                    // hash and modifier are set in that order before any child is emitted.
                    composer.startReusableNode();
                    // getInserting is true only on the composition that first adds this node; on
                    // recomposition the existing node is reused so its state survives.
                    if (composer.getInserting()) {
                        composer.createNode(LayoutNodes.CONSTRUCTOR);
                    } else {
                        composer.useNode();
                    }
                    q26.set(LayoutConstants.setMeasurePolicy, composer, measurePolicy);
                    q26.set(LayoutConstants.setLocalMap, composer, rootLocals);
                    q26.set(LayoutConstants.setCompoundHash, composer, Integer.valueOf(rootHash));
                    q26.init(composer, LayoutConstants.applyCompoundHash);
                    q26.set(LayoutConstants.setModifier, composer, rootMaterialized);
                    zw3 modeState = this.modeState;
                    zw3 expandedState = this.expandedOrSection;
                    zw3 valueState = this.valueState;
                    // Each branch opens a replaceable group with its own key, so switching
                    // modeState swaps the two layouts instead of mixing their slots.
                    if (((Boolean) modeState.getValue()).booleanValue()) {
                        composer.startReplaceableGroup(-2114999037);
                        Modifier confirmModifier = DialogModifiers.panelFrame(500.0f, 16.0f, 24.0f, null, null, composer, 56);
                        ia0 confirmPolicy = Columns.measurePolicy(Arrangements.columnTop, textStyle, composer, 0);
                        int confirmHash = Long.hashCode(composer.getCompoundKeyHash());
                        xh4 confirmLocals = composer.currentCompositionLocalMap();
                        Modifier confirmMaterialized = Closeables2.materialize(composer, confirmModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(LayoutNodes.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }
                        q26.set(LayoutConstants.setMeasurePolicy, composer, confirmPolicy);
                        q26.set(LayoutConstants.setLocalMap, composer, confirmLocals);
                        // Runs in one call both compound-hash steps that the root box ran as two
                        // separate q26 calls.
                        CacheKeys.emitCompositeKeyHash(confirmHash, composer, LayoutConstants.setCompoundHash, composer, LayoutConstants.applyCompoundHash);
                        q26.set(LayoutConstants.setModifier, composer, confirmMaterialized);
                        String titleText = Strings.string(R.string.settings_panel_width_disable_preview_title, composer);
                        ClassificationTag typographyKey = Typographies.localTypography;
                        Text.show(titleText, null, palette.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyKey)).title, composer, 0, 0, 65530);
                        Text.show(CacheKeys.spacedString(10.0f, R.string.settings_panel_width_disable_preview_description, composer, composer, MediaConstants.EMPTY), null, palette.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyKey)).body, composer, 0, 0, 65530);
                        Modifier confirmRowModifier = CacheKeys.spacerThenFillWidth(MediaConstants.EMPTY, 22.0f, composer, MediaConstants.EMPTY, 1.0f);
                        // Horizontal arrangement for the cancel and OK row, spaced by 12.
                        BackgroundPainter confirmRowPolicy = Backgrounds.create(new dh(12.0f, new zg(0)), shape, composer, 6);
                        int confirmRowHash = Long.hashCode(composer.getCompoundKeyHash());
                        xh4 confirmRowLocals = composer.currentCompositionLocalMap();
                        Modifier confirmRowMaterialized = Closeables2.materialize(composer, confirmRowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(LayoutNodes.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }
                        q26.set(LayoutConstants.setMeasurePolicy, composer, confirmRowPolicy);
                        q26.set(LayoutConstants.setLocalMap, composer, confirmRowLocals);
                        CacheKeys.emitCompositeKeyHash(confirmRowHash, composer, LayoutConstants.setCompoundHash, composer, LayoutConstants.applyCompoundHash);
                        q26.set(LayoutConstants.setModifier, composer, confirmRowMaterialized);
                        String cancelText = Strings.string(R.string.common_cancel, composer);
                        Object cancelAction = composer.rememberedValue();
                        // Created only on first composition and never keyed, so later
                        // recompositions keep the ToggleAction that toggles the original modeState
                        // object.
                        if (cancelAction == mediaTypeConverter) {
                            cancelAction = new ToggleAction(modeState, 20);
                            composer.updateRememberedValue(cancelAction);
                        }
                        OwnTVCommonKt.ownTvButton(cancelText, (ActionHandler) cancelAction, Strings2.withFocus(MediaConstants.EMPTY, this.focus), null, null, false, false, null, false, composer, 48, 504);
                        String okText = MathUtils.weightedString(1.0f, true, composer, R.string.common_ok, composer);
                        // Uses | rather than || so that every changed call runs and uses its slot
                        // on each pass; short-circuiting would skip some calls and shift the slots
                        // that follow. expandedState and valueState are captured by the action but
                        // are not keys.
                        boolean confirmChanged = composer.changedInstance(settingsViewModel) | composer.changedInt(panelSection.ordinal()) | composer.changed(this.primaryAction);
                        Object confirmAction = composer.rememberedValue();
                        // Rebuilt when the settings instance, the section ordinal or primaryAction
                        // changes, or when the slot is empty.
                        if (confirmChanged || confirmAction == mediaTypeConverter) {
                            confirmAction = new ConfirmAction(settingsViewModel, panelSection, this.primaryAction, expandedState, valueState, 18);
                            composer.updateRememberedValue(confirmAction);
                        }
                        OwnTVCommonKt.ownTvButton(okText, (ActionHandler) confirmAction, null, OwnTVButtonStyle.SECONDARY, null, false, false, null, false, composer, 3072, 500);
                        // Closes the button row and the confirmation column opened in this branch;
                        // the root box is closed after the branches rejoin.
                        CacheKeys.endNodes(composer, true, true, false);
                    } else {
                        composer.startReplaceableGroup(-2113225930);
                        Modifier dialogModifier = DialogModifiers.panelFrame(440.0f, 16.0f, 16.0f, null, null, composer, 56);
                        ia0 dialogPolicy = Columns.measurePolicy(Arrangements.columnTop, textStyle, composer, 0);
                        int dialogHash = Long.hashCode(composer.getCompoundKeyHash());
                        xh4 dialogLocals = composer.currentCompositionLocalMap();
                        Modifier dialogMaterialized = Closeables2.materialize(composer, dialogModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(LayoutNodes.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }
                        q26.set(LayoutConstants.setMeasurePolicy, composer, dialogPolicy);
                        q26.set(LayoutConstants.setLocalMap, composer, dialogLocals);
                        CacheKeys.emitCompositeKeyHash(dialogHash, composer, LayoutConstants.setCompoundHash, composer, LayoutConstants.applyCompoundHash);
                        q26.set(LayoutConstants.setModifier, composer, dialogMaterialized);
                        // The title is formatted with the display title of the current section.
                        String dialogTitle = Strings.format(R.string.settings_panel_width_dialog_title, new Object[]{ComposeUtils.sectionTitle(panelSection, composer)}, composer);
                        ClassificationTag typographyKey = Typographies.localTypography;
                        Text.show(dialogTitle, null, palette.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyKey)).heading, composer, 0, 0, 65530);
                        Strings3.spacer(composer, zx5.height(MediaConstants.EMPTY, 12.0f));
                        Object expandAction = composer.rememberedValue();
                        if (expandAction == mediaTypeConverter) {
                            // Created once; clicking the surface toggles expandedState, which
                            // decides whether the editor rows below are shown.
                            expandAction = new ToggleAction(expandedState, 21);
                            composer.updateRememberedValue(expandAction);
                        }
                        // Full-width clickable surface tied to surfaceFocus. Its content lambda is
                        // given palette and expandedState.
                        Dialogs.surface((ActionHandler) expandAction, Strings2.withFocus(zx5.fillMaxWidth(MediaConstants.EMPTY, 1.0f), surfaceFocus), false, false, null, CornerShapes.rounded(12.0f), 0L, 0L, 0L, 0.0f, 0, GlassSurface.DIALOGS, 0.0f, 0.0f, false, false, null, false, LayoutConstants.dialogAlignment, Coroutines.composableLambda(-714922580, new ComposableLambda(palette, expandedState, 8), composer), composer, 6, 905969712, 260060);
                        // Read after the surface is emitted, so the editor rows shown in this pass
                        // follow the current expanded value.
                        boolean expanded = ((Boolean) expandedState.getValue()).booleanValue();
                        boolean valid = this.enabled;
                        if (expanded) {
                            MathUtils.spacedGroup(10.0f, -843121187, composer, composer, MediaConstants.EMPTY);
                            String categoryText = Strings.string(R.string.settings_panel_width_category, composer);
                            // Each of the three rows reads one field of the current PanelWidths
                            // and gets its own StateSetterAction on valueState, created once. The
                            // rows write only through these setters, never directly.
                            int category = ((PanelWidths) valueState.getValue()).category;
                            Object categoryAction = composer.rememberedValue();
                            if (categoryAction == mediaTypeConverter) {
                                categoryAction = new StateSetterAction(valueState, 12);
                                composer.updateRememberedValue(categoryAction);
                            }
                            ComposeUtils.valueRow(categoryText, category, 0, 0, 0, (CoroutineResumer) categoryAction, composer, 196608, 28);
                            String listText = CacheKeys.spacedString(6.0f, R.string.settings_panel_width_list, composer, composer, MediaConstants.EMPTY);
                            int list = ((PanelWidths) valueState.getValue()).list;
                            Object listAction = composer.rememberedValue();
                            if (listAction == mediaTypeConverter) {
                                listAction = new StateSetterAction(valueState, 13);
                                composer.updateRememberedValue(listAction);
                            }
                            ComposeUtils.valueRow(listText, list, 0, 0, 0, (CoroutineResumer) listAction, composer, 196608, 28);
                            Strings3.spacer(composer, zx5.height(MediaConstants.EMPTY, 6.0f));
                            // The third row is labelled with the preview string for the LIVE
                            // section and with the poster string for every other section.
                            String previewText = Strings.format(R.string.settings_panel_width_preview_panel, new Object[]{Strings.string(panelSection == PanelSection.LIVE ? R.string.settings_panel_width_preview : R.string.settings_panel_width_poster, composer)}, composer);
                            int preview = ((PanelWidths) valueState.getValue()).preview;
                            Object previewAction = composer.rememberedValue();
                            if (previewAction == mediaTypeConverter) {
                                previewAction = new StateSetterAction(valueState, 14);
                                composer.updateRememberedValue(previewAction);
                            }
                            ComposeUtils.valueRow(previewText, preview, 0, 0, 0, (CoroutineResumer) previewAction, composer, 196992, 24);
                            // Draws the current widths after a 10-unit spacer.
                            ComposeUtils.widthPreview((PanelWidths) StateStringBuilder.spacerThenValue(MediaConstants.EMPTY, 10.0f, composer, valueState), composer, 0);
                            Modifier totalModifier = PaddingModifiers.padded(2.0f, 0.0f, 2, CacheKeys.spacerThenFillWidth(MediaConstants.EMPTY, 10.0f, composer, MediaConstants.EMPTY, 1.0f));
                            BackgroundPainter totalPolicy = Backgrounds.create(Arrangements.rowStart, LayoutConstants.rowCenterAlignment, composer, 48);
                            int totalHash = Long.hashCode(composer.getCompoundKeyHash());
                            xh4 totalLocals = composer.currentCompositionLocalMap();
                            Modifier totalMaterialized = Closeables2.materialize(composer, totalModifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(LayoutNodes.CONSTRUCTOR);
                            } else {
                                composer.useNode();
                            }
                            q26.set(LayoutConstants.setMeasurePolicy, composer, totalPolicy);
                            q26.set(LayoutConstants.setLocalMap, composer, totalLocals);
                            CacheKeys.emitCompositeKeyHash(totalHash, composer, LayoutConstants.setCompoundHash, composer, LayoutConstants.applyCompoundHash);
                            q26.set(LayoutConstants.setModifier, composer, totalMaterialized);
                            String totalText = Strings.string(R.string.settings_panel_width_total, composer);
                            TypographyStyle totalStyle = ((Typography) composer.consume(typographyKey)).heading;
                            // Label on the left of the total row; its first argument gives it
                            // weight 1, so the percentage is pushed to the end.
                            Text.show(totalText, new TextFieldValue(1.0f, true), palette.textPrimary, 0L, Brush.normal, null, 0L, null, 0L, 0, false, 0, 0, null, totalStyle, composer, 196608, 0, 65496);
                            PanelWidths widths = (PanelWidths) valueState.getValue();
                            // Sums the three fields each time this recomposes; for example 25 + 35
                            // + 40 shows 100. The sum itself is not checked here.
                            String percentText = Strings.format(R.string.common_percent, new Object[]{Integer.valueOf(widths.category + widths.list + widths.preview)}, composer);
                            TypographyStyle percentStyle = ((Typography) composer.consume(typographyKey)).heading;
                            // The colour depends only on enabled, not on the sum, so a total of
                            // 100 still shows in the error colour when enabled is false.
                            long percentColor = valid ? palette.success : palette.error;
                            Text.show(percentText, zx5.width(PaddingModifiers.paddingSides(MediaConstants.EMPTY, 0.0f, 0.0f, 48.0f, 0.0f, 11), 64.0f), percentColor, 0L, Brush.strong, null, 0L, Sizes.end(), 0L, 0, false, 0, 0, null, percentStyle, composer, 196656, 0, 64984);
                            // Closes the total row node.
                            composer.endBranch(true);
                            // When errorState is true, a tinted box shows the invalid-total
                            // message with the same sum; otherwise an empty group is emitted so
                            // the slot layout stays the same.
                            if (((Boolean) errorState.getValue()).booleanValue()) {
                                MathUtils.spacedGroup(8.0f, -841010428, composer, composer, MediaConstants.EMPTY);
                                // Full width, clipped to corners of radius 10, filled with the
                                // error colour at alpha 0.18, then padded 12 and 8.
                                Modifier errorModifier = PaddingModifiers.paddingXY(Closeables2.background(PaddingModifiers.clip(zx5.fillMaxWidth(MediaConstants.EMPTY, 1.0f), CornerShapes.rounded(10.0f)), Color2.withAlpha(palette.error, 0.18f), KeyEventMapper.rectangle), 12.0f, 8.0f);
                                MeasurePolicy errorPolicy = StringUtils.resolveStyle(LayoutConstants.boxCenterAlignment, false);
                                int errorHash = Long.hashCode(composer.getCompoundKeyHash());
                                xh4 errorLocals = composer.currentCompositionLocalMap();
                                Modifier errorMaterialized = Closeables2.materialize(composer, errorModifier);
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(LayoutNodes.CONSTRUCTOR);
                                } else {
                                    composer.useNode();
                                }
                                q26.set(LayoutConstants.setMeasurePolicy, composer, errorPolicy);
                                q26.set(LayoutConstants.setLocalMap, composer, errorLocals);
                                CacheKeys.emitCompositeKeyHash(errorHash, composer, LayoutConstants.setCompoundHash, composer, LayoutConstants.applyCompoundHash);
                                q26.set(LayoutConstants.setModifier, composer, errorMaterialized);
                                PanelWidths invalidWidths = (PanelWidths) valueState.getValue();
                                String invalidText = Strings.format(R.string.settings_panel_width_invalid_total, new Object[]{Integer.valueOf(invalidWidths.category + invalidWidths.list + invalidWidths.preview)}, composer);
                                TypographyStyle invalidStyle = ((Typography) composer.consume(typographyKey)).caption;
                                Text.show(invalidText, null, palette.error, 0L, null, null, 0L, Sizes.end(), 0L, 0, false, 0, 0, null, invalidStyle, composer, 0, 0, 65018);
                                // The first call closes the error box node and the second closes
                                // the spaced group opened above it.
                                composer.endBranch(true);
                                composer.endBranch(false);
                            } else {
                                composer.startReplaceableGroup(-840207993);
                                composer.endBranch(false);
                            }
                            // Closes the group opened by spacedGroup at the start of the expanded
                            // branch.
                            composer.endBranch(false);
                        } else {
                            // An empty group stands in for the collapsed editor so later groups
                            // keep their positions.
                            composer.startReplaceableGroup(-840190137);
                            composer.endBranch(false);
                        }
                        Modifier buttonsModifier = CacheKeys.spacerThenFillWidth(MediaConstants.EMPTY, 14.0f, composer, MediaConstants.EMPTY, 1.0f);
                        // Button row spaced by 8, using the same row alignment as the confirmation
                        // buttons.
                        BackgroundPainter buttonsPolicy = Backgrounds.create(new dh(8.0f, new zg(0)), shape, composer, 6);
                        int buttonsHash = Long.hashCode(composer.getCompoundKeyHash());
                        xh4 buttonsLocals = composer.currentCompositionLocalMap();
                        Modifier buttonsMaterialized = Closeables2.materialize(composer, buttonsModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(LayoutNodes.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }
                        q26.set(LayoutConstants.setMeasurePolicy, composer, buttonsPolicy);
                        q26.set(LayoutConstants.setLocalMap, composer, buttonsLocals);
                        CacheKeys.emitCompositeKeyHash(buttonsHash, composer, LayoutConstants.setCompoundHash, composer, LayoutConstants.applyCompoundHash);
                        q26.set(LayoutConstants.setModifier, composer, buttonsMaterialized);
                        String resetText = Strings.string(R.string.common_reset, composer);
                        boolean resetChanged = composer.changedInstance(defaultWidths);
                        Object resetAction = composer.rememberedValue();
                        // Keyed only on the defaultWidths instance; the action is built from the
                        // defaults, valueState and errorState.
                        if (resetChanged || resetAction == mediaTypeConverter) {
                            resetAction = new PanelAction(defaultWidths, valueState, errorState, 24);
                            composer.updateRememberedValue(resetAction);
                        }
                        OwnTVCommonKt.ownTvButton(resetText, (ActionHandler) resetAction, null, OwnTVButtonStyle.SECONDARY, null, false, false, null, false, composer, 3072, 500);
                        String applyText = MathUtils.weightedString(1.0f, true, composer, R.string.common_ok, composer);
                        g66 toggleState = this.toggleState;
                        // The section is keyed by its ordinal and the validity by its boolean
                        // value. A captured input not in this list, such as modeState,
                        // expandedState or valueState, keeps the old action if its object changes.
                        boolean applyChanged = composer.changedBoolean(valid) | composer.changedInt(panelSection.ordinal()) | composer.changed(toggleState) | composer.changedInstance(settingsViewModel) | composer.changed(this.primaryAction);
                        Object applyAction = composer.rememberedValue();
                        if (applyChanged || applyAction == mediaTypeConverter) {
                            // The apply action receives validity, section, settings, primaryAction
                            // and all five states, so it can act on the entered widths and on the
                            // dialog and mode flags.
                            applyAction = new ApplyWidthsAction(valid, panelSection, settingsViewModel, this.primaryAction, expandedState, errorState, valueState, toggleState, modeState);
                            composer.updateRememberedValue(applyAction);
                        }
                        OwnTVCommonKt.ownTvButton(applyText, (ActionHandler) applyAction, null, null, null, false, false, null, false, composer, 0, 508);
                        CacheKeys.endNodes(composer, true, true, false);
                    }
                    // Closes the root box opened before the modeState branch.
                    composer.endBranch(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                PlayerViewModel playerViewModel = (PlayerViewModel) this.errorOrPlayerModel;
                LiveEngine liveEngine = (LiveEngine) this.paletteOrEngine;
                PreviewPlayer previewPlayer = (PreviewPlayer) this.focusOrPreview;
                ActionDispatcher dispatcher = (ActionDispatcher) this.settingsOrDispatcher;
                ActionHandler sectionAction = (ActionHandler) this.sectionOrAction;
                ActionHandler extraAction = (ActionHandler) this.defaultsOrAction;
                ty1 composer = (ty1) obj;
                int changedFlags = (Integer) obj2;
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    g66 modeState = this.modeState;
                    // Live when modeState is true or when the player model reports live mode.
                    boolean live = ((Boolean) modeState.getValue()).booleanValue() || playerViewModel.liveMode;
                    CoroutineResumer zapAction = null;
                    // Every branch opens and closes its own keyed group, so the slots stay aligned
                    // whichever branch runs; only the middle branch leaves zapAction non-null.
                    if (!live) {
                        composer.startReplaceableGroup(268372603);
                        composer.endBranch(false);
                    } else if ((MainSection) this.expandedOrSection.getValue() == MainSection.LIVE_TV && (Boolean) this.toggleState.getValue()) {
                        composer.startReplaceableGroup(268459125);
                        boolean engineChanged = composer.changedInstance(liveEngine);
                        Object zapReference = composer.rememberedValue();
                        // The reference to liveEngine.zap(int) is rebuilt when the engine instance
                        // changes, so it never calls a stale engine.
                        if (engineChanged || zapReference == mediaTypeConverter) {
                            zapReference = new RemoteActionHandler(1, liveEngine, LiveEngine.class, "zap", "zap(I)V", 0, 19);
                            composer.updateRememberedValue(zapReference);
                        }
                        FunctionReference functionReference = (FunctionReference) zapReference;
                        composer.endBranch(false);
                        zapAction = (CoroutineResumer) functionReference;
                    } else {
                        composer.startReplaceableGroup(268510491);
                        composer.endBranch(false);
                    }
                    // Chosen by modeState alone, not by live. When only playerViewModel.liveMode
                    // is true, live controls are shown but the preview player stays the source.
                    PlaybackSource source = ((Boolean) modeState.getValue()).booleanValue() ? liveEngine.player : previewPlayer;
                    // Collects the source's navigation flow into state, so a change in
                    // availability causes recomposition.
                    g66 navigationState = QueryExecutor.collectAsState(source.navigationFlow(), composer);
                    // In live mode both directions depend only on whether zapping is offered. For
                    // example, live on a section other than LIVE_TV gives null zapAction, so next
                    // and previous are both false.
                    boolean canGoNext = live ? zapAction != null : ((StateStringBuilder2) navigationState.getValue()).nextAvailable;
                    boolean canGoPrevious = live ? zapAction != null : ((StateStringBuilder2) navigationState.getValue()).previousAvailable;
                    // Same keys as the previous action below. The last StepAction argument is 0
                    // for next and 1 for previous, and each rememberedValue call reads the next
                    // slot in order, so these two blocks must keep their order.
                    boolean nextChanged = composer.changedBoolean(live) | composer.changed(zapAction) | composer.changedInstance(dispatcher);
                    Object nextAction = composer.rememberedValue();
                    if (nextChanged || nextAction == mediaTypeConverter) {
                        nextAction = new StepAction(live, zapAction, dispatcher, 0);
                        composer.updateRememberedValue(nextAction);
                    }
                    ActionHandler onNext = (ActionHandler) nextAction;
                    boolean previousChanged = composer.changedBoolean(live) | composer.changed(zapAction) | composer.changedInstance(dispatcher);
                    Object previousAction = composer.rememberedValue();
                    if (previousChanged || previousAction == mediaTypeConverter) {
                        previousAction = new StepAction(live, zapAction, dispatcher, 1);
                        composer.updateRememberedValue(previousAction);
                    }
                    ActionHandler onPrevious = (ActionHandler) previousAction;
                    Object valueSetter = composer.rememberedValue();
                    if (valueSetter == mediaTypeConverter) {
                        // Created once; every value change from the controls is written into
                        // valueState.
                        valueSetter = new StateSetterAction(this.valueState, 3);
                        composer.updateRememberedValue(valueSetter);
                    }
                    CoroutineResumer onValueChange = (CoroutineResumer) valueSetter;
                    // Hands the source, the navigation flags, both step actions and the
                    // pass-through handlers and focus to the shared preview controls.
                    PreviewDefaults.controls(source, live, canGoNext, canGoPrevious, onNext, onPrevious, this.primaryAction, sectionAction, this.focus, this.enabled, extraAction, onValueChange, null, composer, 905969664);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
