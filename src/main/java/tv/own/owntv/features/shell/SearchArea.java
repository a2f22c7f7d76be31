package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import show.madar.owntv.R;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.database.ProfileDaoImpl;
import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.settings.SettingsRepository;

import unnamed.ActionHandler;
import unnamed.ActionResult;
import unnamed.CategoryRepository;
import unnamed.Channel;
import unnamed.ChannelHit;
import unnamed.ContentSearchRepository;
import unnamed.CoroutineResumer;
import unnamed.EpgProvider;
import unnamed.GuideRefreshPartsKt;
import unnamed.LocalMediaSource;
import unnamed.MediaFlowProvider;
import unnamed.MovieEntry;
import unnamed.Profile;
import unnamed.ProfileEntity;
import unnamed.RecommendationSource;
import unnamed.Scope;
import unnamed.SearchController;
import unnamed.SearchResult;
import unnamed.SnapshotStates;
import unnamed.as1;
import unnamed.e84;
import unnamed.f84;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.zw3;

/**
 * The shell's Search area: a query field and the names that the first commit's
 * ContentSearchRepository.searchAll finds for it in the active profile's sources, grouped as it
 * returns them (channels, movies, series). Entering SEARCH from the rail goes through the first
 * commit's SectionChangeAction, which starts the search from an empty query. The names are text
 * only (no file shows what a pick opens).
 */
public final class SearchArea {

    private SearchArea() {
    }

    /**
     * The search screen's query holder (the shape SearchController gives it) and what the search
     * found for the query: each new query runs ContentSearchRepository.searchAll for the active
     * profile on the IO dispatcher.
     */
    public static final class Model extends ViewModel implements SearchController {
        final unnamed.zw3 query = SnapshotStates.mutableStateOf("");
        final MutableStateFlow<SearchResult> results = StateFlowKt.MutableStateFlow(new SearchResult());
        private final OwnTVDatabase database;
        private final SettingsRepository settings;
        private final ContentSearchRepository repository;

        /**
         * Over Koin's database, settings, categories and hide/rename state: the profile's rows
         * (its kids flag) come from the profiles DAO, the category lists from CategoryRepository.
         */
        public Model() {
            database = ShellModels.get(OwnTVDatabase.class);
            settings = ShellModels.get(SettingsRepository.class);
            CategoryRepository categories = ShellModels.get(CategoryRepository.class);
            MediaFlowProvider customizations = ShellModels.get(MediaFlowProvider.class);
            ProfileDaoImpl profiles = database.profileDao();
            RecommendationSource recommender = (sourceIds, type) -> GuideRefreshPartsKt.observeForSources(categories, sourceIds, type);
            EpgProvider profileRows = (profileId, continuation) -> profiles.getById(profileId, continuation);
            repository = new ContentSearchRepository(new LocalMediaSource(database), recommender, database.movieDao(),
                    database.seriesDao(), profileRows, customizations);
        }

        @Override
        public void setQuery(String value) {
            query.setValue(value);
            if (value.trim().isEmpty()) {
                results.setValue(new SearchResult());
                return;
            }
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> {
                        SearchResult found = search(value);
                        if (value.equals(query.getValue())) {
                            results.setValue(found);
                        }
                        return Unit.INSTANCE;
                    });
        }

        /** searchAll for the active profile: its row and its sources (profile_sources) by their sync scope. */
        private SearchResult search(String value) {
            long profileId = SearchArea.<Long>await((scope, c) -> FlowKt.first(settings.getActiveProfileId(), c));
            ProfileEntity entity = SearchArea.<ProfileEntity>await((scope, c) -> database.profileDao().getById(profileId, c));
            List<Channel> sources = SearchArea.<List<Channel>>await(
                    (scope, c) -> FlowKt.first(database.sourceDao().observeForProfile(profileId), c));
            List<Long> live = new ArrayList<>();
            List<Long> movies = new ArrayList<>();
            List<Long> series = new ArrayList<>();
            for (Channel source : sources) {
                if (source.syncLive) {
                    live.add(source.id);
                }
                if (source.syncMovies) {
                    movies.add(source.id);
                }
                if (source.syncSeries) {
                    series.add(source.id);
                }
            }
            Profile profile = new Profile(entity, live, movies, series);
            return SearchArea.<SearchResult>await((scope, c) -> repository.searchAll(profileId, profile, value, 40, c));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        return (T) ActionResult.blockingGet(EmptyCoroutineContext.INSTANCE, block);
    }

    /** The activity's search model (kept in its ViewModelStore). */
    public static Model model(ComponentActivity activity) {
        return ShellModels.model(activity, Model.class, Model::new);
    }

    /**
     * The rail's section switch: SectionChangeAction over the search model and the shell's player mode,
     * handing the section on to {@code onSectionSelected}; the focus target after the switch is a
     * requester of its own. In FULLSCREEN a switch to Live TV leaves the full-screen player (LivePlayer.leave);
     * a switch to another section, in FULLSCREEN or with no player shown, tears the live channel down first
     * (the mode back to NONE, the live player reset, as the first commit's teardown to no player, ShellResetAction,
     * out of the build, ends with; a guess: no built file shows what the rail's switch hands it), so one stream plays: Home then counts as shown again, its
     * rows follow the watch history (SectionPlaybackCoroutine mode 1) and its hero preview plays. The mini and
     * audio-only players play on.
     */
    public static CoroutineResumer sectionChange(ComponentActivity activity, CoroutineResumer onSectionSelected) {
        Model model = model(activity);
        zw3 mode = ShellModels.playerMode(activity);
        ActionHandler teardown = ShellScreen.action(() -> {
            ShellModels.live(activity).resetPlayer();
            mode.setValue(PlayerMode.NONE);
            return Unit.INSTANCE;
        });
        return new CoroutineResumer() {
            @Override
            public Object invoke(Object section) {
                boolean off = section != MainSection.LIVE_TV;
                if (off && mode.getValue() == PlayerMode.NONE) {
                    teardown.invoke();
                }
                return new SectionChangeAction(off ? teardown : LivePlayer.leave(activity), model, onSectionSelected,
                        ViewModelKt.getViewModelScope(model), mode, SnapshotStates.mutableStateOf(Boolean.FALSE),
                        SnapshotStates.mutableStateOf(Boolean.FALSE), new as1()).invoke(section);
            }
        };
    }

    /** The area: the query field, then the channels', movies' and series' names that the search found. */
    public static void area(ComponentActivity activity, ty1 c) {
        e84 colors = (e84) c.j(f84.a);
        vw6 type = (vw6) c.j(ww6.a);
        Model model = model(activity);
        State<?> found = SnapshotStateKt.collectAsState(model.results, null, ty1.unwrap(c), 0, 1);
        Function1<String, Unit> onChange = value -> {
            model.setQuery(value);
            return Unit.INSTANCE;
        };
        ShellScreen.field(c, colors, (String) model.query.getValue(), onChange);
        SearchResult result = (SearchResult) found.getValue();
        if (!result.getChannels().isEmpty()) {
            c.startReplaceGroup(4101);
            ShellScreen.text(c, activity.getString(R.string.common_nav_live_tv), colors.i, type.j);
            for (ChannelHit hit : result.getChannels()) {
                c.startMovableGroup(4111, hit.getEntry().getId());
                ShellScreen.text(c, hit.getEntry().getName(), colors.j, type.k);
                c.endMovableGroup();
            }
            c.endReplaceGroup();
        }
        if (!result.getMovies().isEmpty()) {
            c.startReplaceGroup(4102);
            ShellScreen.text(c, activity.getString(R.string.common_nav_movies), colors.i, type.j);
            for (MovieEntry movie : result.getMovies()) {
                c.startMovableGroup(4112, movie.getId());
                ShellScreen.text(c, movie.getName(), colors.j, type.k);
                c.endMovableGroup();
            }
            c.endReplaceGroup();
        }
        if (!result.getSeries().isEmpty()) {
            c.startReplaceGroup(4103);
            ShellScreen.text(c, activity.getString(R.string.common_nav_series), colors.i, type.j);
            for (Scope serie : result.getSeries()) {
                c.startMovableGroup(4113, serie.getId());
                ShellScreen.text(c, serie.getName(), colors.j, type.k);
                c.endMovableGroup();
            }
            c.endReplaceGroup();
        }
    }
}
