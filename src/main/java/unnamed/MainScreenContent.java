/*
 * Runs as a root composable body that is skipped when the composer reports no need to execute. It
 * reads the current density and the theme and name states, then builds a ThemeSettings for the
 * glass theme. It remembers a layout-size state, a coroutine scope and a DragSpringState across
 * recompositions. It then starts a theme effect, produces a color state, scales density and font
 * scale by the user's percentages, and provides five locals. The remembered slots are read in a
 * fixed order on every pass, so adding or reordering remember or changed calls shifts which slot
 * each read gets.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import android.os.Build;

import java.util.Set;

import tv.own.owntv.MainActivity;
import tv.own.owntv.core.theme.AnimationLevel;
import tv.own.owntv.core.theme.FontCustomization;

/**
 * Root content: derives glass theme settings, density and font scale from state, then provides
 * them as locals around the root body (SettingsScreenContent).
 */
public final class MainScreenContent implements SuspendFunction2 {
    public final zw3 animationLevel;
    public final g66 nameState;
    public final g66 settingsState;
    public final g66 scalePercent;
    public final zw3 sizeState;
    public final MainActivity activity;
    public final CacheItem callbacks;
    public final boolean isLandscape;
    public final boolean showHints;
    public final BridgeServer bridgeServer;
    public final HomeViewModel viewModel;
    public final ViewState navigator;
    public final boolean enablePreview;
    public final boolean enableFocus;
    public final boolean isTablet;
    public final boolean isTv;
    public final zw3 pageState;
    public final zw3 channelCount;
    public final g66 favoritesState;
    public final g66 historyState;
    public final g66 lastPlayed;
    public final zw3 epgState;
    public final g66 sortOrder;
    public final g66 filterState;
    public final g66 qualityState;
    public final zw3 volumeState;
    public final g66 brightnessState;
    public final g66 subtitleState;
    public final g66 audioState;

    /**
     * Every state arrives as zw3, but several are stored in fields typed g66, which exposes only
     * getValue. animationLevel, sizeState and the other zw3 fields keep their writable type.
     */
    public MainScreenContent(zw3 animationLevel, zw3 nameState, zw3 settingsState, zw3 scalePercent, zw3 sizeState, MainActivity activity, CacheItem callbacks, boolean isLandscape, boolean showHints, BridgeServer bridgeServer, HomeViewModel viewModel, ViewState navigator, boolean enablePreview, boolean enableFocus, boolean isTablet, boolean isTv, zw3 pageState, zw3 channelCount, zw3 favoritesState, zw3 historyState, zw3 lastPlayed, zw3 epgState, zw3 sortOrder, zw3 filterState, zw3 qualityState, zw3 volumeState, zw3 brightnessState, zw3 subtitleState, zw3 audioState) {
        this.animationLevel = animationLevel;
        this.nameState = nameState;
        this.settingsState = settingsState;
        this.scalePercent = scalePercent;
        this.sizeState = sizeState;
        this.activity = activity;
        this.callbacks = callbacks;
        this.isLandscape = isLandscape;
        this.showHints = showHints;
        this.bridgeServer = bridgeServer;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.enablePreview = enablePreview;
        this.enableFocus = enableFocus;
        this.isTablet = isTablet;
        this.isTv = isTv;
        this.pageState = pageState;
        this.channelCount = channelCount;
        this.favoritesState = favoritesState;
        this.historyState = historyState;
        this.lastPlayed = lastPlayed;
        this.epgState = epgState;
        this.sortOrder = sortOrder;
        this.filterState = filterState;
        this.qualityState = qualityState;
        this.volumeState = volumeState;
        this.brightnessState = brightnessState;
        this.subtitleState = subtitleState;
        this.audioState = audioState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ty1 composer = (ty1) composerArg;
        int changed = (Integer) changedArg;
        // shouldExecute gets bit 0 of changed and whether the low two bits differ from 2. Changed
        // 2 passes (0, false), and changed 3 passes (1, true).
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ClassificationTag localDensity = SettingKey.localDensity;
            Density density = (Density) composer.consume(localDensity);
            g66 stateValue = this.settingsState;
            boolean isEnabled = ((ThemeSettings) stateValue.getValue()).isEnabled();
            ThemeSettings themeSettings = (ThemeSettings) stateValue.getValue();
            // When the theme is disabled the tag set becomes EmptyResult2.empty, so a disabled
            // theme passes no tags into glassSettings.
            Set set = isEnabled ? ((ThemeSettings) stateValue.getValue()).tags : EmptyResult2.empty;
            g66 nameState = this.nameState;
            boolean hasName = !CharUtils.isBlank((String) nameState.getValue());
            // Copies every field of the stored settings except two: tags, which may have been
            // emptied above, and the last flag, which comes from hasName.
            ThemeSettings glassSettings = new ThemeSettings(set, themeSettings.blur, themeSettings.tint, themeSettings.preset, themeSettings.alpha, themeSettings.bright, themeSettings.glow, themeSettings.animated, hasName);
            Object rememberedValue = composer.rememberedValue();
            // Comparing with the composer's empty marker creates the SizeUtil(0L) state only when
            // the slot is new. Later passes reuse the same state object.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = SnapshotStates.mutableStateOf(new SizeUtil(0L));
                composer.updateRememberedValue(rememberedValue);
            }
            zw3 layoutSize = (zw3) rememberedValue;
            Object rememberedScope = composer.rememberedValue();
            if (rememberedScope == Composer.Companion.getEmpty()) {
                // The scope is remembered without keys, so it is created once for this slot.
                rememberedScope = CoroutineLauncher.rememberScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            boolean scopeChanged = composer.changed(coroutineScope);
            Object rememberedDrag = composer.rememberedValue();
            // A new DragSpringState is built only when the remembered scope differs from the
            // previous pass or the slot is empty.
            if (scopeChanged || rememberedDrag == Composer.Companion.getEmpty()) {
                rememberedDrag = new DragSpringState(coroutineScope);
                composer.updateRememberedValue(rememberedDrag);
            }
            DragSpringState dragSpringState = (DragSpringState) rememberedDrag;
            Boolean enabledKey = Boolean.valueOf(isEnabled);
            Boolean glowKey = Boolean.valueOf(themeSettings.glow);
            zw3 animationLevelState = this.animationLevel;
            AnimationLevel animationLevel = (AnimationLevel) animationLevelState.getValue();
            // The non-short-circuit | runs every changed call, so each input is recorded in its
            // slot even when an earlier one already reported a change.
            boolean effectChanged = composer.changed(dragSpringState) | composer.changed(isEnabled) | composer.changed(glassSettings) | composer.changed(animationLevelState);
            Object rememberedEffect = composer.rememberedValue();
            // The effect lambda is rebuilt when the drag state, the enabled flag, glassSettings or
            // the animation state changes, so it captures their current values.
            if (effectChanged || rememberedEffect == Composer.Companion.getEmpty()) {
                rememberedEffect = new ThemeEffect(dragSpringState, isEnabled, glassSettings, animationLevelState, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            // The enabled flag, the glow flag and the current level are passed ahead of the
            // remembered effect lambda.
            CoroutineLauncher.launchEffect(enabledKey, glowKey, animationLevel, (SuspendFunction2) rememberedEffect, composer);
            boolean showNameBackdrop = isEnabled && !CharUtils.isBlank((String) nameState.getValue());
            GlassStyleSet defaultStyles = GlassStyles.defaults;
            // API level 31 is Android 12. On older devices this is false, and the value feeds both
            // the producer and the key array.
            boolean supportsBlur = Build.VERSION.SDK_INT >= 31;
            Object[] keys = new Object[4];
            keys[0] = (String) nameState.getValue();
            keys[1] = Boolean.valueOf(showNameBackdrop);
            keys[2] = Boolean.valueOf(supportsBlur);
            // The current layout size is part of the key array. The array therefore changes with
            // the size as well as with the name and the two flags.
            keys[3] = (SizeUtil) layoutSize.getValue();
            // Only three inputs decide whether the producer is rebuilt. layoutSize is captured as
            // the state object itself, not its value.
            boolean keysChanged = composer.changed(showNameBackdrop) | composer.changed(nameState) | composer.changed(supportsBlur);
            Object rememberedProducer = composer.rememberedValue();
            if (keysChanged || rememberedProducer == Composer.Companion.getEmpty()) {
                rememberedProducer = new NameSizeEffect(showNameBackdrop, supportsBlur, layoutSize, nameState, null);
                composer.updateRememberedValue(rememberedProducer);
            }
            g66 produceState = CoroutineLauncher.produceState(null, keys, (SuspendFunction2) rememberedProducer, composer);
            // The percentage is divided by 100.0f so fractions survive. A scalePercent of 125 on a
            // density of 2.0 gives 2.5.
            float scaledDensity = ((Number) this.scalePercent.getValue()).intValue() / 100.0f * density.getDensity();
            // the font scale percentage is limited to 60..140
            float scaledFontScale = Coroutines.clamp(((FontCustomization) this.sizeState.getValue()).percent, 60, 140) / 100.0f * density.getFontScale();
            // A font percentage of 50 is raised to 60, which gives 0.6 with a system font scale of
            // 1.0. The fontScale local gets only the clamped ratio, while the density local's font
            // scale also includes the system factor.
            androidx.compose.runtime.ProvidedValue[] providers = new androidx.compose.runtime.ProvidedValue[]{
                    localDensity.provides(new ScaledSize(scaledDensity, scaledFontScale)),
                    ScaleProviders.fontScale.provides(Coroutines.clamp(((FontCustomization) this.sizeState.getValue()).percent, 60, 140) / 100.0f),
                    GlassStyles.themeProvider.provides(glassSettings),
                    GlassStyles.dragProvider.provides(dragSpringState),
                    GlassStyles.colorProvider.provides((ColorInfo) produceState.getValue())};
            // The lambda is registered under a fixed integer key, and 48 is passed as the changed
            // flags. SettingsScreenContent receives the same density, drag state and layout-size
            // state used above, plus the constructor's other fields.
            ColorConv.provideLocals(providers, CoroutineUtils.composableLambda(1325226484, new SettingsScreenContent(this.activity, dragSpringState, density, this.scalePercent, layoutSize, nameState, this.callbacks, this.isLandscape, this.showHints, this.bridgeServer, this.viewModel, this.navigator, this.enablePreview, this.enableFocus, this.isTablet, this.isTv, this.pageState, this.channelCount, this.favoritesState, this.historyState, this.lastPlayed, this.epgState, this.sizeState, this.sortOrder, this.filterState, this.qualityState, this.volumeState, this.brightnessState, this.subtitleState, this.audioState), composer), composer, 48);
        } else {
            // A skipped pass still advances past this group, so the following slots line up with
            // the next pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
