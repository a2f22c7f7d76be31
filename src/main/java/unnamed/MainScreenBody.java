package unnamed;

import android.content.res.Resources;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import show.madar.owntv.R;
import tv.own.owntv.MainActivity;
import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.features.more.MoreArea;

/**
 * The shell's body inside the root content's locals (MainScreenContent): a navigation rail of the
 * browse sections (the selected one highlighted; choosing one selects it in HomeViewModel) beside
 * the selected section's area. The Home area shows the active profile and what its sources hold,
 * the Settings area the More screen (MoreArea); every area says when the network is down. The other values it receives (the activity, the glass
 * drag spring, density, layout and the settings states) are kept for the section screens.
 */
public final class MainScreenBody implements SuspendFunction2 {
    public final MainActivity activity;
    public final DragSpringState dragSpringState;
    public final Density density;
    public final g66 scalePercent;
    public final zw3 layoutSize;
    public final g66 nameState;
    public final CacheItem callbacks;
    public final boolean isLandscape;
    public final boolean showHints;
    public final BridgeServer bridgeServer;
    public final HomeViewModel viewModel;
    public final e84 colorScheme;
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
    public final zw3 sizeState;
    public final g66 sortOrder;
    public final g66 filterState;
    public final g66 qualityState;
    public final zw3 volumeState;
    public final g66 brightnessState;
    public final g66 subtitleState;
    public final g66 audioState;

    public MainScreenBody(MainActivity activity, DragSpringState dragSpringState, Density density, g66 scalePercent, zw3 layoutSize, g66 nameState, CacheItem callbacks, boolean isLandscape, boolean showHints, BridgeServer bridgeServer, HomeViewModel viewModel, e84 colorScheme, boolean enablePreview, boolean enableFocus, boolean isTablet, boolean isTv, zw3 pageState, zw3 channelCount, g66 favoritesState, g66 historyState, g66 lastPlayed, zw3 epgState, zw3 sizeState, g66 sortOrder, g66 filterState, g66 qualityState, zw3 volumeState, g66 brightnessState, g66 subtitleState, g66 audioState) {
        this.activity = activity;
        this.dragSpringState = dragSpringState;
        this.density = density;
        this.scalePercent = scalePercent;
        this.layoutSize = layoutSize;
        this.nameState = nameState;
        this.callbacks = callbacks;
        this.isLandscape = isLandscape;
        this.showHints = showHints;
        this.bridgeServer = bridgeServer;
        this.viewModel = viewModel;
        this.colorScheme = colorScheme;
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
        this.sizeState = sizeState;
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
        if (composer.R(changed & 1, (changed & 3) != 2)) {
            Composer c = ty1.unwrap(composer);
            State<?> selected = SnapshotStateKt.collectAsState(viewModel.getSelectedSection(), null, c, 0, 1);
            State<?> sections = SnapshotStateKt.collectAsState(viewModel.getBrowseSections(), null, c, 0, 1);
            State<?> profileName = SnapshotStateKt.collectAsState(viewModel.getActiveProfileName(), null, c, 0, 1);
            State<?> content = SnapshotStateKt.collectAsState(viewModel.getHomeContent(), null, c, 0, 1);
            State<?> online = SnapshotStateKt.collectAsState(viewModel.getNetworkStatus(), null, c, 0, 1);
            MainSection current = (MainSection) selected.getValue();
            Set<?> shown = (Set<?>) sections.getValue();
            Resources resources = activity.getResources();
            Function3<RowScope, Composer, Integer, Unit> row = (scope, rc, rchanged) -> {
                ColumnKt.Column(ShellStyle.rail(colorScheme.g), ShellStyle.spacing(), Alignment.Companion.getStart(),
                        (Function3<ColumnScope, Composer, Integer, Unit>) (column, cc, cchanged) -> {
                            text(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(), ShellStyle.line(), colorScheme.m, 28, true, cc);
                            for (MainSection section : MainSection.values()) {
                                if (!shown.contains(section)) continue;
                                cc.startMovableGroup(1000 + section.ordinal(), section);
                                Function0<Unit> select = () -> {
                                    viewModel.getMutableSelectedSection().setValue(section);
                                    return Unit.INSTANCE;
                                };
                                boolean isSelected = section == current;
                                text(resources.getString(label(section)), ShellStyle.railItem(isSelected, colorScheme.m, select),
                                        isSelected ? colorScheme.m : colorScheme.i, 20, isSelected, cc);
                                cc.endMovableGroup();
                            }
                            return Unit.INSTANCE;
                        }, rc, 0, 0);
                ColumnKt.Column(ShellStyle.content(scope.weight(Modifier.Companion, 1f, true)), ShellStyle.spacing(), Alignment.Companion.getStart(),
                        (Function3<ColumnScope, Composer, Integer, Unit>) (column, cc, cchanged) -> {
                            text(resources.getString(label(current)), ShellStyle.line(), colorScheme.i, 40, true, cc);
                            if (!Boolean.TRUE.equals(online.getValue())) {
                                cc.startReplaceGroup(2001);
                                text(resources.getString(R.string.home_offline), ShellStyle.line(), colorScheme.j, 18, false, cc);
                                cc.endReplaceGroup();
                            }
                            if (current == MainSection.HOME) {
                                cc.startReplaceGroup(2002);
                                homeArea(resources, (String) profileName.getValue(), (HomeContent) content.getValue(), cc);
                                cc.endReplaceGroup();
                            }
                            if (current == MainSection.SETTINGS) {
                                cc.startReplaceGroup(2003);
                                settingsArea(resources, cc);
                                cc.endReplaceGroup();
                            }
                            return Unit.INSTANCE;
                        }, rc, 0, 0);
                return Unit.INSTANCE;
            };
            RowKt.Row(ShellStyle.root(colorScheme.o), Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), row, c, 0, 0);
        } else {
            composer.U();
        }
        return Unit.INSTANCE;
    }

    /** The Home area: the active profile's name and what its sources hold. */
    private void homeArea(Resources resources, String profileName, HomeContent content, Composer composer) {
        if (profileName != null && !profileName.isEmpty()) {
            text(resources.getString(R.string.home_profile, profileName), ShellStyle.line(), colorScheme.i, 20, false, composer);
        }
        String summary = content == null || content.isEmpty()
                ? resources.getString(R.string.home_no_content)
                : resources.getString(R.string.home_content_counts, content.getLiveCount(), content.getMovieCount(), content.getSeriesCount());
        text(summary, ShellStyle.line(), colorScheme.j, 20, false, composer);
    }

    /** The Settings area: the More screen (its Settings, data and app rows) over the activity's MoreViewModel. */
    private void settingsArea(Resources resources, Composer composer) {
        MoreArea.screen(MoreArea.viewModel(activity), Modifier.Companion, composer);
    }

    /** The label of a section in the rail and as its area's title. */
    static int label(MainSection section) {
        switch (section) {
            case LIVE_TV:
                return R.string.common_nav_live_tv;
            case MOVIES:
                return R.string.common_nav_movies;
            case SERIES:
                return R.string.common_nav_series;
            case DOWNLOADS:
                return R.string.common_nav_downloads;
            case EPG:
                return R.string.common_nav_guide;
            case SEARCH:
                return R.string.common_search;
            case SETTINGS:
                return R.string.common_nav_settings;
            case HOME:
            default:
                return R.string.common_nav_home;
        }
    }

    /** material3's Text with the given colour, size in sp and weight; the other parameters at their defaults. */
    private static void text(String value, Modifier modifier, long color, int sizeSp, boolean bold, Composer composer) {
        // Default bits of Text's parameters: 4 fontStyle ... 16 style; bit 5 (fontWeight) only when not bold.
        int defaults = 0x1FFF0 & ~(bold ? 0x20 : 0);
        hl6.b(value, modifier, color, TextUnitKt.getSp(sizeSp), bold ? new mu1(FontWeight.Companion.getBold()) : null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, defaults);
    }
}
