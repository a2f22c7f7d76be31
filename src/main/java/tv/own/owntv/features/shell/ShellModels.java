package tv.own.owntv.features.shell;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.player.HeroPreviewEngine;
import tv.own.owntv.player.LivePreviewEngine;

import unnamed.Analytics;
import unnamed.ArtworkRepository;
import unnamed.Channel;
import unnamed.ChannelRepository;
import unnamed.CoroutineResumer;
import unnamed.HistoryRecorder;
import unnamed.HomeRepository;
import unnamed.HomeViewModel2;
import unnamed.LiveEngine;
import unnamed.MetadataRepository;
import unnamed.MovieRepository;
import unnamed.ProfileRepository;
import unnamed.ProfileSettings;
import unnamed.ProgressDao;
import unnamed.RowStore;
import unnamed.SeriesRepository;
import unnamed.SnapshotStates;
import unnamed.StalkerApi;
import unnamed.zw3;

/**
 * The shell's models, each held once per activity (in its ViewModelStore): the home model
 * HomeViewModel2, the live engine LiveEngine over its LivePreviewEngine, and the shell's states that
 * the shell's actions (ChannelSelectAction, LiveTvEntryAction) take: the flag, the section and the
 * player mode.
 */
public final class ShellModels {
    private ShellModels() {
    }

    /**
     * The activity's HomeViewModel2, built over Koin's database, series repository, progress DAO and
     * analytics (the SourceRepository that the home model of MainActivity gets too), and the home
     * collaborators that only take the database, the settings or nothing.
     */
    public static HomeViewModel2 home(ComponentActivity activity) {
        return model(activity, HomeViewModel2.class, () -> {
            Context context = activity.getApplicationContext();
            OwnTVDatabase database = get(OwnTVDatabase.class);
            HeroPreviewEngine preview = new HeroPreviewEngine(context);
            HomeViewModel2 model = new HomeViewModel2(context, new HomeRepository(database), new MovieRepository(database),
                    get(SeriesRepository.class), new ChannelRepository(database), get(Analytics.class),
                    database.sourceDao(), new ProfileSettings(get(SettingsRepository.class)), new ProfileRepository(),
                    preview, new RowStore(), get(ProgressDao.class), new MetadataRepository(),
                    new ArtworkRepository(), database);
            // The hero preview's player goes with the activity (the section-change effect stops it only
            // while the shell is shown).
            model.addCloseable(preview::release);
            return model;
        });
    }

    /** The activity's live engine. */
    public static LiveEngine live(ComponentActivity activity) {
        return holder(activity).engine;
    }

    /** The shell's flag state (Boolean; the actions clear it). */
    public static zw3 flag(ComponentActivity activity) {
        return holder(activity).flag;
    }

    /** The shell's section state (MainSection; the actions set LIVE_TV). */
    public static zw3 section(ComponentActivity activity) {
        return holder(activity).section;
    }

    /** The shell's player mode state (PlayerMode; NONE until a channel is played). */
    public static zw3 playerMode(ComponentActivity activity) {
        return holder(activity).playerMode;
    }

    /** The active profile's sources (its profile_sources), again whenever the active profile or its sources change. */
    @SuppressWarnings("unchecked")
    public static Flow profileSources() {
        return FlowKt.flatMapLatest(get(SettingsRepository.class).getActiveProfileId(),
                (id, c) -> get(OwnTVDatabase.class).sourceDao().observeForProfile((Long) id));
    }

    /**
     * The live channels of the active profile's sources (its profile_sources), again whenever the
     * active profile or its sources change; the live engine follows a re-sync's new rows (LiveEngine.follow).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Flow liveChannels(ComponentActivity activity) {
        Holder holder = holder(activity);
        if (holder.channels == null) {
            OwnTVDatabase database = get(OwnTVDatabase.class);
            holder.channels = FlowKt.mapLatest(profileSources(), (list, c) -> {
                List<Long> ids = new ArrayList<>();
                for (Object source : (List) list) {
                    ids.add(((Channel) source).id);
                }
                return database.channelDao().getBySourceIds(ids, (Continuation) c);
            });
            // A re-sync's new rows: the live engine's tuned channel and past picks follow them.
            holder.channels = FlowKt.onEach(holder.channels, (list, c) -> {
                holder.engine.follow((List) list);
                return kotlin.Unit.INSTANCE;
            });
        }
        return holder.channels;
    }

    /**
     * Runs a shell action on the shell's states: the section state starts at the section shown,
     * and a section that the action sets is handed on to the shell's section selection. The movie/series player
     * stops first (one stream plays).
     */
    public static void pick(ComponentActivity activity, MainSection shown, CoroutineResumer onSectionSelected,
            Function0<?> action) {
        VodArea.playerViewModel(activity).release();
        zw3 section = section(activity);
        section.setValue(shown);
        action.invoke();
        Object now = section.getValue();
        if (now != shown && now instanceof MainSection) {
            onSectionSelected.invoke(now);
        }
    }

    private static Holder holder(ComponentActivity activity) {
        return model(activity, Holder.class, () -> new Holder(activity.getApplicationContext()));
    }

    /** The activity's model of the given class, kept in its ViewModelStore; {@code create} builds it the first time. */
    static <T extends ViewModel> T model(ComponentActivity activity, Class<T> type, Supplier<T> create) {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <V extends ViewModel> V create(Class<V> modelClass) {
                return (V) create.get();
            }
        };
        return new ViewModelProvider(activity, factory).get(type);
    }

    /** What Koin's graph binds to the type. */
    static <T> T get(Class<T> type) {
        Koin koin = GlobalContext.INSTANCE.get();
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /**
     * Keeps the live engine and the shell's states. A channel's stream is the stream URL of its
     * channels row (as the hero preview plays a live channel's row), or for a Stalker source the
     * portal's link for that command (LiveStreamUrlKt); the channel that starts playing is kept in the settings as the
     * last channel; the player stops when the activity goes.
     */
    public static final class Holder extends ViewModel {
        final LiveEngine engine;
        final zw3 flag = SnapshotStates.mutableStateOf(Boolean.FALSE);
        final zw3 section = SnapshotStates.mutableStateOf(MainSection.HOME);
        final zw3 playerMode = SnapshotStates.mutableStateOf(PlayerMode.NONE);
        Flow channels;

        Holder(Context context) {
            engine = new LiveEngine(new LivePreviewEngine(context));
            engine.history = get(HistoryRecorder.class);
            engine.streamUrlOf = (kotlin.jvm.functions.Function2) LiveStreamUrlKt.liveStreamUrl(
                    get(OwnTVDatabase.class).sourceDao(), get(StalkerApi.class), engine.sourceUserAgents);
            engine.settings = get(SettingsRepository.class);
        }

        @Override
        protected void onCleared() {
            engine.resetPlayer();
        }
    }
}
