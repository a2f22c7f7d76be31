package tv.own.owntv.features.shell;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

import show.madar.owntv.R;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.setup.SetupComponents;

import unnamed.CacheRefreshJob;
import unnamed.CacheRequest;
import unnamed.CachedPage;
import unnamed.CategoryRepository;
import unnamed.EpgViewModel;
import unnamed.GuideEmptyState;
import unnamed.GuideLoader;
import unnamed.GuideRepositories;
import unnamed.GuideUiState;
import unnamed.NoChannelsState;
import unnamed.NoPlaylistState;
import unnamed.NoSearchResultsState;
import unnamed.NoSourcesState;
import unnamed.RemoteActionHandler;
import unnamed.e84;
import unnamed.f84;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.ww6;

/**
 * The shell's Guide area (job 4): the activity's EpgViewModel as ChannelGuideRefresher fills it.
 * A search field bound to the model's query (RemoteActionHandler 4, the model's setQuery, then a
 * refresh), the model's empty state, and each guide row (a channel, as a button) with the titles
 * and times of the programmes the model loaded for its guide id. Picking a channel runs its
 * catch-up list (CacheRefreshJob) and, for a catch-up channel, shows it under the channel. Playing
 * a programme is left to the live engine.
 */
public final class GuideArea {
    private GuideArea() {
    }

    /**
     * The activity's EpgViewModel (kept in its ViewModelStore), built over Koin's database, settings
     * and category repository.
     */
    public static EpgViewModel viewModel(ComponentActivity activity) {
        return ShellModels.model(activity, EpgViewModel.class, () -> new EpgViewModel(ShellModels.get(OwnTVDatabase.class),
                ShellModels.get(SettingsRepository.class), ShellModels.get(CategoryRepository.class)));
    }

    /** Composes the area in the caller's group. */
    @SuppressWarnings("unchecked")
    public static void area(EpgViewModel model, ty1 c) {
        Context context = (Context) c.j(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
        e84 colors = (e84) c.j(f84.a);
        vw6 type = (vw6) c.j(ww6.a);
        // The guide is rebuilt each time the area is shown.
        EffectsKt.DisposableEffect(model, scope -> {
            model.refresh();
            return () -> {
            };
        }, ty1.unwrap(c), 0);
        State<GuideUiState> state = SnapshotStateKt.collectAsState(model.getState(), null, ty1.unwrap(c), 0, 1);
        State<String> query = SnapshotStateKt.collectAsState(model.getSearchQuery(), null, ty1.unwrap(c), 0, 1);
        // Read so that a programme load redraws the rows.
        SnapshotStateKt.collectAsState(model.getProgrammesVersion(), null, ty1.unwrap(c), 0, 1).getValue();
        MutableState<Long> picked = (MutableState<Long>) SetupComponents.remember(c, () -> SnapshotStateKt.mutableStateOf(null,
                SnapshotStateKt.structuralEqualityPolicy()));
        MutableState<List<CachedPage>> catchup = (MutableState<List<CachedPage>>) SetupComponents.remember(c,
                () -> SnapshotStateKt.mutableStateOf(Collections.emptyList(), SnapshotStateKt.structuralEqualityPolicy()));

        ShellScreen.text(c, context.getString(R.string.common_search), colors.j, type.k);
        Function1<String, Unit> onQuery = value -> {
            new RemoteActionHandler(model, 4).invoke(value);
            model.refresh();
            return Unit.INSTANCE;
        };
        ShellScreen.field(c, colors, query.getValue(), onQuery);

        GuideUiState guide = state.getValue();
        String empty = emptyText(context, guide.getEmptyState());
        c.startReplaceGroup(2016);
        if (empty != null) {
            ShellScreen.text(c, empty, colors.j, type.k);
        }
        c.endReplaceGroup();
        Long pickedId = picked.getValue();
        for (Object row : guide.getChannels()) {
            CacheRequest channel = (CacheRequest) row;
            c.startMovableGroup(4000, channel.id);
            ShellScreen.button(c, channel.name, pickedId != null && pickedId == channel.id, () -> {
                picked.setValue(channel.id);
                catchup.setValue(Collections.emptyList());
                catchupList(model, channel, picked, catchup);
                return Unit.INSTANCE;
            });
            String guideId = GuideLoader.resolveGuideId(channel, model.getGuideSettings().getValue());
            List<CachedPage> programmes = guideId == null ? null : model.getProgrammes().get(guideId);
            if (programmes != null) {
                for (CachedPage programme : programmes) {
                    c.startMovableGroup(4001, programme.getId());
                    ShellScreen.text(c, line(context, programme), colors.i, type.k);
                    c.endMovableGroup();
                }
            }
            if (channel.catchup && pickedId != null && pickedId == channel.id) {
                c.startReplaceGroup(2017);
                ShellScreen.text(c, context.getString(R.string.player_tool_catchup), colors.i, type.j);
                for (CachedPage programme : catchup.getValue()) {
                    c.startMovableGroup(4002, programme.getId());
                    ShellScreen.text(c, line(context, programme), colors.j, type.k);
                    c.endMovableGroup();
                }
                c.endReplaceGroup();
            }
            c.endMovableGroup();
        }
    }

    /**
     * Runs the channel's catch-up list in the model's scope (the guide's sources, the model's guide
     * settings, no default offset) and hands the list to {@code into} when it is done, if the channel
     * is still the picked one (a list of an earlier pick that ends later is dropped).
     */
    private static void catchupList(EpgViewModel model, CacheRequest channel, MutableState<Long> picked,
            MutableState<List<CachedPage>> into) {
        List<String> sources = new ArrayList<>();
        List<Long> loaded = model.getLoadedSourceIds();
        if (loaded != null) {
            for (Long id : loaded) {
                sources.add(String.valueOf(id));
            }
        }
        CacheRefreshJob job = new CacheRefreshJob(channel, model.getGuideSettings().getValue(), sources,
                new GuideRepositories(model.getEpgSourceRepository(), model.getProgrammeDao()), 0);
        Deferred<Object> list = BuildersKt.async(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> job.invoke((kotlin.coroutines.Continuation) continuation));
        list.invokeOnCompletion(failure -> {
            if (failure == null && Long.valueOf(channel.id).equals(picked.getValue())) {
                into.setValue((List<CachedPage>) list.getCompleted());
            }
            return Unit.INSTANCE;
        });
    }

    private static String emptyText(Context context, GuideEmptyState empty) {
        if (empty == NoPlaylistState.INSTANCE) {
            return context.getString(R.string.guide_no_playlist);
        }
        if (empty == NoSourcesState.INSTANCE) {
            return context.getString(R.string.home_no_content);
        }
        if (empty == NoChannelsState.INSTANCE) {
            return context.getString(R.string.guide_no_channels);
        }
        if (empty instanceof NoSearchResultsState) {
            return context.getString(R.string.guide_no_results, ((NoSearchResultsState) empty).getQuery());
        }
        return null;
    }

    /** "start – end · title" in the device's time format. */
    private static String line(Context context, CachedPage programme) {
        java.text.DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        return context.getString(R.string.content_epg_time_range, format.format(new Date(programme.getStartMs())),
                format.format(new Date(programme.getStopMs()))) + context.getString(R.string.content_epg_bits_separator)
                + programme.getTitle();
    }
}
