/*
 * Packages one of two deferred actions behind a single two-argument SuspendFunction2 entry point,
 * and the constructor used decides which one runs. The first constructor stores twelve
 * collaborators; invoking it with a home store and an action handler launches a SyncWorkerTask in
 * the stored coroutine scope. The second constructor stores twelve strings; invoking it with a
 * request config and an Integer forwards them to StatusDispatcher.dispatch. The fields are typed
 * Object so the same slots can hold either set, and stage tells invoke which casts are valid.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import tv.own.owntv.core.nav.MainSection;

public final class DeferredAction2 implements SuspendFunction2 {
    /**
     * 0 for the collaborator form and 1 for the String form. invoke treats any value other than 0
     * as the String form, so the casts there only succeed when stage matches what the slots
     * actually hold.
     */
    public final int stage;

    /**
     * Slots shared by both forms. In stage 0 each holds the typed collaborator named in the first
     * constructor, in stage 1 a String. Nothing checks the type until invoke casts it.
     */
    public final Object scope;
    public final Object source;
    public final Object store;
    public final Object clock;
    public final Object navigator;
    public final Object section;
    public final Object settings;
    public final Object router;
    public final Object cache;
    public final Object flowA;
    public final Object flowB;
    public final Object flowC;

    /**
     * Collaborator form: stage 0 makes invoke launch the sync worker with these objects.
     */
    public DeferredAction2(CoroutineScope scope, Repository source, ChannelFeed store, EpisodePlayer clock, CoroutineResumer navigator, MainSection section, PlayerController2 settings, ContentRouter router, PlaybackQueue cache, zw3 flowA, zw3 flowB, zw3 flowC) {
        this.stage = 0;
        this.scope = scope;
        this.source = source;
        this.store = store;
        this.clock = clock;
        this.navigator = navigator;
        this.section = section;
        this.settings = settings;
        this.router = router;
        this.cache = cache;
        this.flowA = flowA;
        this.flowB = flowB;
        this.flowC = flowC;
    }

    // Constructor for String parameters
    public DeferredAction2(String scope, String source, String store, String clock, String navigator, String section, String settings, String router, String cache, String flowA, String flowB, String flowC, int stage) {
        // Selects the String branch of invoke.
        this.stage = 1;
        this.scope = scope;
        this.source = source;
        this.store = store;
        this.clock = clock;
        this.navigator = navigator;
        this.section = section;
        this.settings = settings;
        this.router = router;
        this.cache = cache;
        this.flowA = flowA;
        this.flowB = flowB;
        this.flowC = flowC;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.stage) {
            case 0:
                // These casts undo the Object typing and succeed only for instances built by the
                // first constructor.
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Repository repository = (Repository) source;
                ChannelFeed channelFeed = (ChannelFeed) store;
                EpisodePlayer episodePlayer = (EpisodePlayer) clock;
                CoroutineResumer appNavigator = (CoroutineResumer) navigator;
                MainSection mainSection = (MainSection) section;
                PlayerController2 playerController = (PlayerController2) settings;
                ContentRouter contentRouter = (ContentRouter) router;
                PlaybackQueue playbackQueue = (PlaybackQueue) cache;
                zw3 flowAState = (zw3) flowA;
                zw3 flowBState = (zw3) flowB;
                zw3 flowCState = (zw3) flowC;

                HomeStore homeStore = (HomeStore) firstArg;
                ActionHandler listener = (ActionHandler) secondArg;
                // getClass() serves as a null check here: a null store or handler throws
                // NullPointerException before any coroutine is launched.
                homeStore.getClass();
                listener.getClass();

                // The launched job is not kept, and invoke returns Unit at once without waiting
                // for the task to run.
                CoroutineLauncher.launch(coroutineScope, null, null, new SyncWorkerTask(repository, homeStore, channelFeed, listener, episodePlayer, appNavigator, mainSection, playerController, contentRouter, playbackQueue, flowAState, flowBState, flowCState, null), 3);
                return Unit.INSTANCE;

            default:
                String scopeName = (String) scope;
                String sourceName = (String) source;
                String storeName = (String) store;
                String clockName = (String) clock;
                String navigatorName = (String) navigator;
                String sectionName = (String) section;
                String settingsName = (String) settings;
                String routerName = (String) router;
                String cacheName = (String) cache;
                String flowAName = (String) flowA;
                String flowBName = (String) flowB;
                String flowCName = (String) flowC;

                // The second argument must be a non-null Integer. The cast throws
                // ClassCastException for any other type, and getClass throws on null.
                RequestConfig config = (RequestConfig) firstArg;
                ((Integer) secondArg).getClass();

                // All twelve strings go into the call in field order, followed by the config and
                // the result of FlowAwaiter.updateFlags(1).
                StatusDispatcher.dispatch(scopeName, sourceName, storeName, clockName, navigatorName, sectionName, settingsName, routerName, cacheName, flowAName, flowBName, flowCName, config, FlowAwaiter.updateFlags(1));
                return Unit.INSTANCE;
        }
    }
}
