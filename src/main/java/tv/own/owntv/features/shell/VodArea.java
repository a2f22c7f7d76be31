package tv.own.owntv.features.shell;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.common.Player;
import androidx.paging.PagingSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import show.madar.owntv.R;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.model.MediaType;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.player.ZoomMode;

import unnamed.Channel;
import unnamed.ActionHandler;
import unnamed.AllItemsFilter;
import unnamed.CategoryEntity;
import unnamed.CategoryRepository;
import unnamed.ComposeUiHelper;
import unnamed.EmptyAction;
import unnamed.Effects;
import unnamed.ContentSource2;
import unnamed.DeferredAction;
import unnamed.EpisodeItem;
import unnamed.ExoSubtitleEngine;
import unnamed.ExternalPlayerLauncher;
import unnamed.FilterKind;
import unnamed.GuideRefreshPartsKt;
import unnamed.HudUi;
import unnamed.MediaSessionManager;
import unnamed.MovieDao;
import unnamed.MovieEntry;
import unnamed.MoviePlaybackRecorder;
import unnamed.MovieProgressTarget;
import unnamed.MovieRepositoryImpl;
import unnamed.ParentalControl;
import unnamed.PlayEpisodeQueueAction;
import unnamed.PlayerCallbacks;
import unnamed.PlayerController;
import unnamed.PlayerSession;
import unnamed.PlayerViewModel;
import unnamed.ProgressDao;
import unnamed.ProgressEntity;
import unnamed.ProviderCategoryFilter;
import unnamed.QueryParams;
import unnamed.Scope;
import unnamed.SeriesDao;
import unnamed.SeriesDaoHolder;
import unnamed.SeriesQueryParams;
import unnamed.SeriesRepositoryImpl;
import unnamed.SnapshotStates;
import unnamed.SourceContext;
import unnamed.StalkerApi;
import unnamed.UserDataRelay;
import unnamed.WatchState;
import unnamed.WatchHistoryRepository;
import unnamed.e84;
import unnamed.ip3;
import unnamed.f84;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.zw3;

/**
 * The shell's Movies and Series areas. Movies: the active profile's movies (the movie screen's list
 * query, DeferredAction kind 12, over its sources, for the chosen tab: all or one provider category),
 * each a button that plays it through MoviePlaybackRecorder from the profile's saved position. Series:
 * the profile's series (kind 13, likewise);
 * the chosen one shows its episodes, each a button that plays it through PlayEpisodeQueueAction (the
 * series' episodes as the queue) from the episode's saved position, or says that none is held. A pick
 * stops the live channel first (one stream plays). Beside each movie and episode, its Download opens its download picker
 * below it (job 16, VodDownload). Both show the title and the loading/playing state of the built-in player and, while a title
 * is loaded, the first commit's player HUD over its controller, over the player's video and subtitles.
 */
public final class VodArea {
    private static final EmptyAction NONE = new EmptyAction(0);

    /** Rows asked from a list query at once (the first page of the list). */
    private static final int PAGE = 500;

    private VodArea() {
    }

    /** The MOVIES area. */
    @SuppressWarnings("unchecked")
    public static void movies(ComponentActivity activity, ty1 c) {
        Holder holder = holder(activity);
        MovieRepositoryImpl model = movieModel(activity);
        e84 colors = (e84) c.j(f84.a);
        vw6 type = (vw6) c.j(ww6.a);
        player(c, holder, colors, type);
        FilterKind list = tabs(activity, c, holder.movieFilter, holder.categories(true, model.profileId));
        State<?> items = SnapshotStateKt.collectAsState(holder.movies(model), Collections.emptyList(), null,
                ty1.unwrap(c), 0, 2);
        State<?> picker = SnapshotStateKt.collectAsState(holder.download, null, ty1.unwrap(c), 0, 1);
        // Job 11: each with its content menu (ItemMenu), under its new name once renamed; hidden ones after the list.
        WatchState watch = ItemMenu.watch(activity, MediaType.MOVIE, c);
        Set<Long> favourites = ItemMenu.favourites(activity, MediaType.MOVIE, c);
        List<MovieEntry> hidden = new ArrayList<>();
        for (Object item : (List<?>) items.getValue()) {
            MovieEntry movie = (MovieEntry) item;
            if (watch.keys.containsKey(ItemLists.keyOf(movie.sourceId, movie.name))) {
                hidden.add(movie);
                continue;
            }
            // Keyed by what a re-sync keeps (it gives the rows new ids), so that the focused title keeps the focus.
            c.startMovableGroup(4000, movie.sourceId + "/" + movie.remoteId + "/" + movie.name);
            movieRow(activity, model, movie, watch, favourites, list, c, holder);
            downloadPicker(c, holder, picker, MediaType.MOVIE, movie.id);
            c.endMovableGroup();
        }
        c.startReplaceGroup(4001);
        if (!hidden.isEmpty()) {
            ShellScreen.text(c, activity.getString(R.string.content_hidden), colors.j, type.k);
            for (MovieEntry movie : hidden) {
                c.startMovableGroup(4002, movie.sourceId + "/" + movie.remoteId + "/" + movie.name);
                movieRow(activity, model, movie, watch, favourites, list, c, holder);
                downloadPicker(c, holder, picker, MediaType.MOVIE, movie.id);
                c.endMovableGroup();
            }
        }
        c.endReplaceGroup();
    }

    /** A movie's row with its content menu and Download; a pick plays it. */
    private static void movieRow(ComponentActivity activity, MovieRepositoryImpl model, MovieEntry movie, WatchState watch,
            Set<Long> favourites, FilterKind list, ty1 c, Holder holder) {
        ItemMenu.Item item = new ItemMenu.Item(MediaType.MOVIE, movie.id, movie.sourceId, movie.name, watch, favourites);
        ItemMenu.row(activity, c, item, false, list, Collections.emptyList(), () -> {
            ShellModels.live(activity).resetPlayer();
            playMovie(model, movie);
            return Unit.INSTANCE;
        }, r -> downloadButton(r, holder, MediaType.MOVIE, movie.id, 0L, movie.sourceId, movie.name, movie.posterUrl));
    }

    /** The SERIES area. */
    @SuppressWarnings("unchecked")
    public static void series(ComponentActivity activity, ty1 c) {
        Holder holder = holder(activity);
        SeriesRepositoryImpl model = seriesModel(activity);
        Context context = activity;
        e84 colors = (e84) c.j(f84.a);
        vw6 type = (vw6) c.j(ww6.a);
        player(c, holder, colors, type);
        FilterKind list = tabs(activity, c, holder.seriesFilter, holder.categories(false, model.profileId));
        State<?> items = SnapshotStateKt.collectAsState(holder.series(model), Collections.emptyList(), null,
                ty1.unwrap(c), 0, 2);
        State<?> chosen = SnapshotStateKt.collectAsState(holder.chosenSeries, null, ty1.unwrap(c), 0, 1);
        State<?> episodes = SnapshotStateKt.collectAsState(holder.episodes(model), null, null, ty1.unwrap(c), 0, 2);
        State<?> picker = SnapshotStateKt.collectAsState(holder.download, null, ty1.unwrap(c), 0, 1);
        Scope picked = (Scope) chosen.getValue();
        // Job 11: each with its content menu (ItemMenu), under its new name once renamed; hidden ones after the list.
        WatchState watch = ItemMenu.watch(activity, MediaType.SERIES, c);
        Set<Long> favourites = ItemMenu.favourites(activity, MediaType.SERIES, c);
        List<Object> listed = new ArrayList<>();
        List<Object> hidden = new ArrayList<>();
        for (Object item : (List<?>) items.getValue()) {
            Scope series = (Scope) item;
            (watch.keys.containsKey(ItemLists.keyOf(series.sourceId, series.name)) ? hidden : listed).add(series);
        }
        if (!hidden.isEmpty()) {
            listed.add(context.getString(R.string.content_hidden));
            listed.addAll(hidden);
        }
        for (Object item : listed) {
            if (item instanceof String) {
                c.startMovableGroup(4104, item);
                ShellScreen.text(c, (String) item, colors.j, type.k);
                c.endMovableGroup();
                continue;
            }
            Scope series = (Scope) item;
            boolean open = picked != null && picked.id == series.id;
            c.startMovableGroup(4100, series.sourceId + "/" + series.remoteId + "/" + series.name);
            ItemMenu.row(activity, c, new ItemMenu.Item(MediaType.SERIES, series.id, series.sourceId, series.name, watch, favourites),
                    open, list, Collections.emptyList(), () -> {
                holder.chosenSeries.setValue(series);
                return Unit.INSTANCE;
            });
            if (open) {
                c.startReplaceGroup(4101);
                Episodes shown = (Episodes) episodes.getValue();
                if (shown != null && shown.seriesId == series.id) {
                    if (shown.list.isEmpty()) {
                        c.startReplaceGroup(4102);
                        ShellScreen.text(c, context.getString(R.string.content_no_episodes), colors.j, type.k);
                        c.endReplaceGroup();
                    }
                    for (EpisodeItem episode : shown.list) {
                        c.startMovableGroup(4103, episode.id);
                        HudUi.row(c, Modifier.Companion, 8.0f, r -> {
                            ShellScreen.button(r, episodeLabel(episode), false, () -> {
                                ShellModels.live(activity).resetPlayer();
                                playEpisode(model, series, episode, shown.list);
                                return Unit.INSTANCE;
                            });
                            downloadButton(r, holder, MediaType.EPISODE, episode.id, series.id, series.sourceId, episodeLabel(episode),
                                    series.posterUrl);
                        });
                        downloadPicker(c, holder, picker, MediaType.EPISODE, episode.id);
                        c.endMovableGroup();
                    }
                }
                c.endReplaceGroup();
            }
            c.endMovableGroup();
        }
    }

    /**
     * Job 42: the area's tabs above its list: All, then each provider category of the profile's sources of the area's type
     * (with its source's name where the profile has several, as Live TV's tabs); a pick lists its titles. Gives the filter
     * shown: the chosen one, All once its category is gone.
     */
    @SuppressWarnings("unchecked")
    private static FilterKind tabs(ComponentActivity activity, ty1 c, MutableStateFlow<FilterKind> chosen, Flow categories) {
        State<?> found = SnapshotStateKt.collectAsState(categories, null, null, ty1.unwrap(c), 0, 2);
        State<?> picked = SnapshotStateKt.collectAsState(chosen, null, ty1.unwrap(c), 0, 1);
        Object[] pair = (Object[]) found.getValue();
        List<FilterKind> filters = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        filters.add(AllItemsFilter.INSTANCE);
        labels.add(activity.getString(R.string.content_category_all));
        if (pair != null) {
            Map<?, ?> sourceNames = ((SourceContext) pair[0]).sourceNames;
            for (Object each : (List<?>) pair[1]) {
                CategoryEntity category = (CategoryEntity) each;
                filters.add(new ProviderCategoryFilter(category.id));
                labels.add(sourceNames.size() > 1 ? category.name + " (" + sourceNames.get(category.sourceId) + ")" : category.name);
            }
        }
        FilterKind list = (FilterKind) picked.getValue();
        if (!filters.contains(list)) {
            list = AllItemsFilter.INSTANCE;
        }
        for (int i = 0; i < filters.size(); i++) {
            FilterKind filter = filters.get(i);
            c.startMovableGroup(4400, filter);
            ShellScreen.button(c, labels.get(i), filter.equals(list), () -> {
                chosen.setValue(filter);
                return Unit.INSTANCE;
            });
            c.endMovableGroup();
        }
        return list;
    }

    /** A title's Download, which opens its download picker (VodDownload) below it. */
    private static void downloadButton(ty1 c, Holder holder, MediaType type, long id, long seriesId, long sourceId, String title,
            String posterUrl) {
        ShellScreen.button(c, holder.context.getString(R.string.content_download), false, () -> {
            VodDownload.open(ViewModelKt.getViewModelScope(holder), holder.download, type, id, seriesId, sourceId, title, posterUrl);
            return Unit.INSTANCE;
        });
    }

    /**
     * Job 16: the first commit's download picker (ComposeUiHelper.SearchList) of the title, while it is the open one: its
     * provider (the title's source), marked while the title's download is active; its choice queues the download
     * (VodDownload.isDownloadActive); OK and back close it.
     */
    private static void downloadPicker(ty1 c, Holder holder, State<?> picker, MediaType type, long id) {
        VodDownload open = (VodDownload) picker.getValue();
        c.startReplaceGroup(4300);
        if (open != null && open.getType() == type && open.getMediaId() == id) {
            ActionHandler close = ShellScreen.action(() -> {
                holder.download.setValue(null);
                return Unit.INSTANCE;
            });
            // Each opening is a picker of its own (its started title and error start empty).
            c.startMovableGroup(4301, open);
            ComposeUiHelper.SearchList(open.getProviders(), open.getSelectedId(), close, open.isDownloadActive(), close, c, 0);
            c.endMovableGroup();
        }
        c.endReplaceGroup();
    }

    /** What the built-in player shows: its title, and whether it loads or plays. */
    private static void player(ty1 c, Holder holder, e84 colors, vw6 type) {
        State<?> title = SnapshotStateKt.collectAsState(holder.controller.Q(), null, ty1.unwrap(c), 0, 1);
        State<?> buffering = SnapshotStateKt.collectAsState(holder.viewModel.bufferingFlow, null, ty1.unwrap(c), 0, 1);
        State<?> resolving = SnapshotStateKt.collectAsState(holder.session.getLoading(), null, ty1.unwrap(c), 0, 1);
        State<?> status = SnapshotStateKt.collectAsState(holder.controller.getPlaybackState(), null, ty1.unwrap(c), 0, 1);
        State<?> cues = SnapshotStateKt.collectAsState(holder.viewModel.cuesFlow, null, ty1.unwrap(c), 0, 1);
        State<?> zoom = SnapshotStateKt.collectAsState(holder.controller.D(), null, ty1.unwrap(c), 0, 1);
        State<?> size = SnapshotStateKt.collectAsState(holder.viewModel.videoInfoFlow, null, ty1.unwrap(c), 0, 1);
        String name = (String) title.getValue();
        // The groups stand whether their lines show or not, so that a title's coming keeps the list below, and a
        // state line's change the HUD.
        c.startReplaceGroup(4201);
        if (name != null && !name.isEmpty()) {
            ShellScreen.text(c, name, colors.i, type.j);
            Context context = holder.context;
            c.startReplaceGroup(4202);
            if (Boolean.TRUE.equals(buffering.getValue()) || Boolean.TRUE.equals(resolving.getValue())) {
                ShellScreen.text(c, context.getString(R.string.madar_together_peer_loading), colors.j, type.k);
            } else if (Integer.valueOf(Player.STATE_READY).equals(status.getValue())) {
                ShellScreen.text(c, context.getString(R.string.player_playing), colors.j, type.k);
            }
            c.endReplaceGroup();
            // The first commit's player HUD over the built-in player's controller (job 7: tracks, speed, zoom,
            // volume). Its controls that no file in the build shows a piece for in our shell get null, which
            // leaves them out (channels, guide, info, menu, settings, search, catch-up, number entry, the engine
            // switch, subtitle search and files, the key hook); back and the seek buttons, which the HUD needs,
            // the do-nothing EmptyAction (no file shows the seek step). It fills what it is given, so it is
            // given its content's height: the list below stays in view. Each play request (the session's queue
            // token) opens a HUD of its own, with its controls shown, as a new title opens the player. Behind it, on its part
            // of the area, the player's video (its picture laid out as the HUD's aspect choice names, VideoFrame), and over
            // that the subtitle view with the player's current cues (the first commit's SubtitleSettings, styled from the settings).
            BoxKt.Box(Modifier.Companion, Alignment.Companion.getTopStart(), false, (Function3<BoxScope, Composer, Integer, Unit>) (box, bc, bchanged) -> {
                ty1 b = ty1.of(bc);
                VideoFrame.handedTo(b, box.matchParentSize(Modifier.Companion), (ZoomMode) zoom.getValue(),
                        (PlayerViewModel.VideoInfo) size.getValue(), () -> holder.engine.surfaceView, holder.engine::setSurfaceView);
                ComposeUiHelper.SubtitleSettings((List) cues.getValue(), ip3.of(box.matchParentSize(Modifier.Companion)), b, 0);
                b.startMovableGroup(4204, holder.session.getQueueToken());
                ComposeUiHelper.PlayerHud(holder.controller, NONE, null, null, false, null, null, null, null, null, null, null,
                        null, Collections.emptyList(), null, null, null, null, null, 0L, Boolean.TRUE, null, Boolean.FALSE, null,
                        null, null, false, NONE, NONE, null, null, ip3.of(IntrinsicKt.height(Modifier.Companion, IntrinsicSize.Min)), b, 0);
                b.endMovableGroup();
                return Unit.INSTANCE;
            }, c, 0, 0);
        }
        c.endReplaceGroup();
    }

    /**
     * Job 20: the first commit's MediaSessionCoroutine on the built-in player, again whenever the player gets or loses
     * its title: while it holds one (as these areas show it), the media session is active with what plays; once it holds
     * none, the session is released. Guess: FULLSCREEN stands for that shown player (our shell sets no player mode for a
     * movie or episode; the shell's mode is the live channel's, whose player is no PlayerController).
     */
    static void mediaSession(ComponentActivity activity, ty1 c) {
        Holder holder = holder(activity);
        State<?> title = SnapshotStateKt.collectAsState(holder.controller.Q(), null, ty1.unwrap(c), 0, 1);
        zw3 mode = SnapshotStates.mutableStateOf(title.getValue() == null || "".equals(title.getValue()) ? PlayerMode.NONE : PlayerMode.FULLSCREEN);
        Effects.launched(new Object[] {mode.getValue()}, new MediaSessionCoroutine(holder.mediaSession, holder.controller, mode, null), c);
    }

    /** The built-in player's media session (job 20). */
    public static MediaSessionManager mediaSessionOf(ComponentActivity activity) {
        return holder(activity).mediaSession;
    }

    private static String episodeLabel(EpisodeItem episode) {
        if (episode.name != null && !episode.name.isEmpty()) {
            return episode.name;
        }
        return "S" + episode.seasonNumber + " E" + episode.episodeNumber;
    }

    /** Plays the movie through MoviePlaybackRecorder from the active profile's saved position (0 if none). */
    private static void playMovie(MovieRepositoryImpl model, MovieEntry movie) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(model);
        Deferred<Object> saved = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> model.resumeRepository.findForMovie(movie, (Continuation) continuation));
        saved.invokeOnCompletion(error -> {
            long position = error == null ? positionOf(saved.getCompleted()) : 0L;
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, continuation) -> new MoviePlaybackRecorder(model).record(scope, movie, position,
                            (Continuation) continuation));
            return Unit.INSTANCE;
        });
    }

    /**
     * Plays the episode through PlayEpisodeQueueAction, with the series' episodes as the queue, from
     * the active profile's saved position on it (0 if none).
     */
    private static void playEpisode(SeriesRepositoryImpl model, Scope series, EpisodeItem episode, List<EpisodeItem> queue) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(model);
        Long profile = model.activeProfileId();
        Deferred<Object> saved = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> profile == null ? null
                        : model.progressDao.find(profile, episode.id, MediaType.EPISODE, (Continuation) continuation));
        saved.invokeOnCompletion(error -> {
            long position = error == null ? positionOf(saved.getCompleted()) : 0L;
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, continuation) -> new PlayEpisodeQueueAction(model, series, episode, queue, position).invoke(scope,
                            (Continuation) continuation));
            return Unit.INSTANCE;
        });
    }

    private static long positionOf(Object progress) {
        return progress instanceof ProgressEntity ? ((ProgressEntity) progress).positionMs : 0L;
    }

    /** The activity's movie model, over Koin's stores and the shell's built-in player. */
    public static MovieRepositoryImpl movieModel(ComponentActivity activity) {
        Holder holder = holder(activity);
        return ShellModels.model(activity, MovieRepositoryImpl.class, () -> {
            OwnTVDatabase database = ShellModels.get(OwnTVDatabase.class);
            return new MovieRepositoryImpl(ShellModels.get(MovieDao.class), ShellModels.get(ContentSource2.class), ShellModels.get(ProgressDao.class),
                    database.sourceDao(), database.profileDao(), ShellModels.get(ParentalControl.class), database.historyDao(),
                    ShellModels.get(WatchHistoryRepository.class), ShellModels.get(StalkerApi.class), new ExternalPlayerLauncher(activity),
                    holder.session, ShellModels.get(SettingsRepository.class));
        });
    }

    /** The activity's series model, over Koin's stores and the shell's built-in player. */
    public static SeriesRepositoryImpl seriesModel(ComponentActivity activity) {
        Holder holder = holder(activity);
        return ShellModels.model(activity, SeriesRepositoryImpl.class, () -> {
            OwnTVDatabase database = ShellModels.get(OwnTVDatabase.class);
            return new SeriesRepositoryImpl(ShellModels.get(SeriesDaoHolder.class), ShellModels.get(ContentSource2.class),
                    ShellModels.get(ProgressDao.class), ShellModels.get(WatchHistoryRepository.class), database.sourceDao(), database.profileDao(),
                    ShellModels.get(ParentalControl.class), database.historyDao(), ShellModels.get(StalkerApi.class),
                    new ExternalPlayerLauncher(activity), holder.session, ShellModels.get(SettingsRepository.class));
        });
    }

    private static Holder holder(ComponentActivity activity) {
        return ShellModels.model(activity, Holder.class, () -> new Holder(activity.getApplicationContext()));
    }

    /** The shell's player view model: the built-in player's, which SectionPlaybackCoroutine mode 0 releases. */
    static PlayerViewModel playerViewModel(ComponentActivity activity) {
        return holder(activity).viewModel;
    }

    /** The built-in player's controller (the audio-only player's, AudioModeAction, when no live channel plays). */
    static PlayerController controller(ComponentActivity activity) {
        return holder(activity).controller;
    }

    /** Whether the shell's section effect last ran for these keys (its section and player mode), which the holder keeps across a recreation; records them. */
    static boolean effectSeen(ComponentActivity activity, Object[] keys) {
        Holder holder = holder(activity);
        boolean seen = java.util.Arrays.equals(keys, holder.effectKeys);
        holder.effectKeys = keys;
        return seen;
    }

    /** The episodes of one series (the series' row id beside them). */
    static final class Episodes {
        final long seriesId;
        final List<EpisodeItem> list;

        Episodes(long seriesId, List<EpisodeItem> list) {
            this.seriesId = seriesId;
            this.list = list;
        }
    }

    /**
     * Keeps the built-in VOD player of the activity (the player model, its controller, the engine
     * and its session, which both models play on), the chosen series and the list flows; the player
     * is released when the activity goes.
     */
    public static final class Holder extends ViewModel {
        final Context context;
        final PlayerViewModel viewModel = new PlayerViewModel();
        final PlayerController controller = new PlayerController(0);
        final ExoSubtitleEngine engine;
        final PlayerSession session;
        final MediaSessionManager mediaSession;
        final MutableStateFlow<Scope> chosenSeries = StateFlowKt.MutableStateFlow(null);
        /** The title whose download picker is open. */
        final MutableStateFlow<VodDownload> download = StateFlowKt.MutableStateFlow(null);
        /** Counts the invalidations of the list queries' paging sources, so that a changed table is read again. */
        final MutableStateFlow<Integer> generation = StateFlowKt.MutableStateFlow(0);
        /** The chosen tab of the Movies (Series) area: all items or one provider category. */
        final MutableStateFlow<FilterKind> movieFilter = StateFlowKt.MutableStateFlow(AllItemsFilter.INSTANCE);
        final MutableStateFlow<FilterKind> seriesFilter = StateFlowKt.MutableStateFlow(AllItemsFilter.INSTANCE);
        Flow movies;
        Flow series;
        Flow movieCategories;
        Flow seriesCategories;
        /** The categories that each area (by movies) last listed. */
        private final Map<Boolean, List<?>> listed = new java.util.HashMap<>();
        Flow episodes;
        /** The keys the shell's section effect last ran for (see effectSeen). */
        Object[] effectKeys;

        Holder(Context context) {
            this.context = context;
            engine = new ExoSubtitleEngine(context, new PlayerCallbacks(viewModel, controller));
            session = new PlayerSession(engine);
            mediaSession = new MediaSessionManager(context);
        }

        /** The active profile's sources as the list queries take them, again when they change; sets the model's profile. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Flow sources(MutableStateFlow<Long> profileOf) {
            OwnTVDatabase database = ShellModels.get(OwnTVDatabase.class);
            SettingsRepository settings = ShellModels.get(SettingsRepository.class);
            return FlowKt.flatMapLatest(settings.getActiveProfileId(), (id, c) -> {
                long profile = id == null ? 0L : (Long) id;
                profileOf.setValue(profile);
                return FlowKt.map(database.sourceDao().observeForProfile(profile), (list, c2) -> {
                    List<Long> ids = new ArrayList<>();
                    Map<Long, String> names = new LinkedHashMap<>();
                    for (Object each : (List) list) {
                        Channel source = (Channel) each;
                        ids.add(source.id);
                        names.put(source.id, source.name);
                    }
                    return new SourceContext(profile, ids, names);
                });
            });
        }

        /** The profile's sources and their provider categories of movies (or series), in list order (a pair), again when they change. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        Flow categories(boolean movies, MutableStateFlow<Long> profileOf) {
            Flow found = movies ? movieCategories : seriesCategories;
            if (found == null) {
                CategoryRepository repository = ShellModels.get(CategoryRepository.class);
                found = FlowKt.flatMapLatest(sources(profileOf), (ctx, c) -> FlowKt.map(GuideRefreshPartsKt.observeForSources(repository,
                        ((SourceContext) ctx).sourceIds, movies ? MediaType.MOVIE : MediaType.SERIES), (list, c2) -> {
                    follow(movies, (List) list);
                    return new Object[] {ctx, list};
                }));
                if (movies) {
                    movieCategories = found;
                } else {
                    seriesCategories = found;
                }
            }
            return found;
        }

        /**
         * A re-sync gives the categories new rows: the chosen category follows, once its row is no longer listed, to the new
         * row of the same source and provider id (of the same name where it has none), as the chosen series follows its row.
         */
        private synchronized void follow(boolean movies, List<?> found) {
            MutableStateFlow<FilterKind> chosen = movies ? movieFilter : seriesFilter;
            List<?> before = listed.put(movies, found);
            if (before == null || !(chosen.getValue() instanceof ProviderCategoryFilter)) {
                return;
            }
            long id = ((ProviderCategoryFilter) chosen.getValue()).categoryId;
            CategoryEntity was = null;
            for (Object each : before) {
                was = ((CategoryEntity) each).id == id ? (CategoryEntity) each : was;
            }
            for (Object each : found) {
                CategoryEntity row = (CategoryEntity) each;
                if (row.id == id) {
                    return;
                }
                if (was != null && row.sourceId == was.sourceId && (was.getRemoteId() != null ? was.getRemoteId().equals(row.getRemoteId())
                        : row.getRemoteId() == null && row.name.equals(was.name))) {
                    chosen.setValue(new ProviderCategoryFilter(row.id));
                    return;
                }
            }
        }

        /**
         * The first page of the rows that the list query of the movies (or series) gives for the chosen tab (none on an
         * error): DeferredAction kind 12 (13) on the model, with the tab's filter (All once its category is gone), after the
         * model's category names (categoryState, which the query reads) are set from the sources' categories.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Flow firstPage(boolean movies, Object model, MutableStateFlow<Long> profileOf, MutableStateFlow categoryState) {
            SettingsRepository settings = ShellModels.get(SettingsRepository.class);
            // Again when the sources, their categories, the sort mode, the tab or a list's table (generation) change.
            Flow queries = FlowKt.combine(categories(movies, profileOf), settings.sortModeFlow(), generation, movies ? movieFilter : seriesFilter,
                    (found, sort, gen, chosen, c) -> {
                Map<Long, String> names = new LinkedHashMap<>();
                for (Object each : (List) ((Object[]) found)[1]) {
                    CategoryEntity category = (CategoryEntity) each;
                    names.put(category.id, category.name);
                }
                categoryState.setValue(names);
                FilterKind filter = chosen instanceof ProviderCategoryFilter && !names.containsKey(((ProviderCategoryFilter) chosen).categoryId)
                        ? AllItemsFilter.INSTANCE : (FilterKind) chosen;
                SourceContext src = (SourceContext) ((Object[]) found)[0];
                SettingsRepository.SortMode mode = (SettingsRepository.SortMode) sort;
                return new DeferredAction(movies ? 12 : 13, model, movies ? new QueryParams(filter, src, "", mode)
                        : new SeriesQueryParams(filter, src, "", mode)).run();
            });
            Flow loaded = FlowKt.mapLatest(queries, (source, c) -> {
                PagingSource paging = (PagingSource) source;
                paging.registerInvalidatedCallback(() -> {
                    generation.setValue(generation.getValue() + 1);
                    return Unit.INSTANCE;
                });
                return paging.load(new PagingSource.LoadParams.Refresh(null, PAGE, false), (Continuation) c);
            });
            return FlowKt.map(loaded, (result, c) -> result instanceof PagingSource.LoadResult.Page
                    ? ((PagingSource.LoadResult.Page) result).getData() : Collections.emptyList());
        }

        /**
         * The movie list's rows. A re-sync gives the movies new rows (and moves their progress there): the playing
         * movie's progress target follows, once its row is no longer listed, to its new row of the same source and
         * provider id (of these, the one of the same name first), else of the same source and name (an M3U movie's URL is its
         * provider id), as the progress moves, so its saves land there.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        Flow movies(MovieRepositoryImpl model) {
            if (movies == null) {
                movies = FlowKt.onEach(firstPage(true, model, model.profileId, model.categoryState), (list, c) -> {
                    MovieProgressTarget playing = model.progressTarget;
                    MovieEntry next = null;
                    MovieEntry byName = null;
                    for (Object each : (List) list) {
                        MovieEntry row = (MovieEntry) each;
                        if (playing != null && playing.getMovie().id == row.id) {
                            return Unit.INSTANCE;
                        }
                        if (playing != null && playing.getMovie().remoteId != null && playing.getMovie().sourceId == row.sourceId
                                && playing.getMovie().remoteId.equals(row.remoteId)
                                && (next == null || !next.name.equals(playing.getMovie().name) && row.name.equals(playing.getMovie().name))) {
                            next = row;
                        }
                        if (playing != null && byName == null && playing.getMovie().sourceId == row.sourceId && row.name.equals(playing.getMovie().name)) {
                            byName = row;
                        }
                    }
                    next = next != null ? next : byName;
                    if (next != null) {
                        model.progressTarget = new MovieProgressTarget(next, playing.getProfileId(), playing.getKey());
                        model.progressTracker.start(playing.getProfileId(), next, model.progressTracker.getResumeEntryId(), null);
                    }
                    return Unit.INSTANCE;
                });
            }
            return movies;
        }

        /**
         * The series list's rows. A re-sync gives the series new rows (and moves their episodes there): the
         * chosen series follows, once its row is no longer listed, to its new row of the same source and provider id
         * (of these, the one of the same name first), so it stays open with its episodes.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        Flow series(SeriesRepositoryImpl model) {
            if (series == null) {
                series = FlowKt.onEach(firstPage(false, model, model.profileId, model.categoryState), (list, c) -> {
                    Scope picked = chosenSeries.getValue();
                    Scope next = null;
                    for (Object each : (List) list) {
                        Scope row = (Scope) each;
                        if (picked != null && picked.id == row.id) {
                            return Unit.INSTANCE;
                        }
                        if (picked != null && picked.remoteId != null && picked.sourceId == row.sourceId && picked.remoteId.equals(row.remoteId)
                                && (next == null || !next.name.equals(picked.name) && row.name.equals(picked.name))) {
                            next = row;
                        }
                    }
                    if (next != null) {
                        chosenSeries.setValue(next);
                    }
                    return Unit.INSTANCE;
                });
            }
            return series;
        }

        /** The chosen series' episodes in play order (SeriesDao.episodesOf, the queue's order), fetched first when none were (UserDataRelay). */
        @SuppressWarnings({"unchecked", "rawtypes"})
        Flow episodes(SeriesRepositoryImpl model) {
            if (episodes == null) {
                episodes = FlowKt.flatMapLatest(FlowKt.filterNotNull(chosenSeries), (series, c) -> {
                    long id = ((Scope) series).id;
                    Flow list = FlowKt.asFlow((kotlin.jvm.functions.Function1) (c2 -> ShellModels.get(UserDataRelay.class).episodesOf(
                            (Scope) series, (SeriesDao) model.dao, (Continuation) c2)));
                    return FlowKt.map(list, (found, c3) -> new Episodes(id, (List) found));
                });
            }
            return episodes;
        }

        @Override
        protected void onCleared() {
            // No player is shown once the activity is gone: MediaSessionCoroutine releases the media session.
            new MediaSessionCoroutine(mediaSession, controller, SnapshotStates.mutableStateOf(PlayerMode.NONE), null).run(Unit.INSTANCE);
            engine.release();
            CoroutineScopeKt.cancel(viewModel.scope, null);
        }
    }
}
