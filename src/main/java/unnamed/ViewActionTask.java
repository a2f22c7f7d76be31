/*
 * Bundles many small UI actions into one ActionHandler: run() switches on label, with explicit
 * cases 0 to 22 and a default for any other value, and casts the four Object slots to whatever
 * that branch needs. Whoever builds one must pair each label with arguments of the right types in
 * the right slots, or run() fails with ClassCastException. Most branches clear or set state
 * holders first and then call a callback, navigate, or launch a coroutine task in a ViewModel or
 * repository scope; case 9 instead loads an HTML player page into a web view.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.webkit.WebSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.time.Duration;

import org.json.JSONObject;

import show.madar.owntv.R;

import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.settings.PanelSection;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.shell.ShellStates;

public final class ViewActionTask implements ActionHandler {
    /**
     * Selects the branch of run(); a label with no case of its own falls to the default branch.
     */
    public final int label;
    /**
     * The four slots carry per-branch arguments; their types change from label to label and are
     * fixed only by the casts in run().
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ViewActionTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.label = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Unlike the general constructor, this one puts handler into second and obj into third, so the
     * branch that reads them must expect that swap.
     */
    public ViewActionTask(ViewModel viewModel, Object obj, ActionHandler handler, zw3 state, int i) {
        this.label = i;
        this.first = viewModel;
        this.third = obj;
        this.second = handler;
        this.fourth = state;
    }

    @Override // unnamed.ActionHandler
    public final Object run() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (this.label) {
            case 0:
                ((Dispatcher) obj4).dispatch((ActionHandler) obj3, (Event) obj2, (Duration) obj);
                return unit;
            case 1:
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) obj4;
                SourceRef ref = (SourceRef) obj3;
                zw3 mutableState = (zw3) obj2;
                zw3 mutableState2 = (zw3) obj;
                long j = ((TimeSnapshot) coroutineScope2.playerState.positionFlow.getValue()).value;
                // A negative position skips the launch, and only a url starting with custom:
                // launches the task; both holders are cleared in either case.
                if (j >= 0) {
                    String url = ref.url;
                    // getClass() throws NullPointerException on a null url, before the holders
                    // below are cleared.
                    url.getClass();
                    if (IntParsing.startsWith(url, "custom:", false)) {
                        CoroutineBuilder.launch(ScopeProvider.scopeOf(coroutineScope2), null, null, new RepositoryTask(coroutineScope2, j, ref, null), 3);
                    }
                }
                mutableState.setValue(null);
                mutableState2.setValue(null);
                return unit;
            case 2:
                CoroutineScope2 coroutineScope22 = (CoroutineScope2) obj4;
                ActionHandler handler = (ActionHandler) obj3;
                g66 pendingText = (g66) obj2;
                g66 pendingRef = (zw3) obj;
                // Priority order: a pending text dismisses the navigator, else a pending source
                // reference calls dialogs.show(null), else the handler runs; only one of the three
                // happens.
                if (((String) pendingText.getValue()) != null) {
                    coroutineScope22.navigator.dismiss();
                } else if (((SourceRef) pendingRef.getValue()) != null) {
                    coroutineScope22.dialogs.show(null);
                } else {
                    handler.run();
                }
                return unit;
            case 3:
                String selected = (String) obj4;
                zw3 mutableState3 = (zw3) obj3;
                zw3 mutableState4 = (zw3) obj2;
                StreamRepository repository = (StreamRepository) obj;
                // The holder already holds the new selection and the flag is raised by the time
                // FlowUtils.bind receives it.
                mutableState3.setValue(selected);
                mutableState4.setValue(Boolean.TRUE);
                FlowUtils.bind(mutableState3, repository);
                return unit;
            case 4:
                EpgViewModel epgViewModel = (EpgViewModel) obj4;
                CacheRequest cacheRequest = (CacheRequest) obj3;
                CachedPage cachedPage = (CachedPage) obj2;
                ((zw3) obj).setValue(null);
                // pendingChannel is assigned before the launch, so it already holds the request
                // key when the task is created.
                epgViewModel.pendingChannel = cacheRequest.key;
                CoroutineBuilder.launch(ScopeProvider.scopeOf(epgViewModel), null, null, new RepositoryTask(epgViewModel, cacheRequest, cachedPage, null, 4), 3);
                return unit;
            case 5:
                SettingsRepository.CatchupPlayer catchupPlayer = (SettingsRepository.CatchupPlayer) obj4;
                ActionHandler internal = (ActionHandler) obj3;
                ActionHandler external = (ActionHandler) obj2;
                zw3 mutableState5 = (zw3) obj;
                // ASK only raises the flag and runs neither handler; an unlisted value calls
                // zg.j() and returns null instead of Unit.
                switch (catchupPlayer) {
                    case ASK:
                        mutableState5.setValue(Boolean.TRUE);
                        return unit;
                    case INTERNAL:
                        internal.run();
                        return unit;
                    case EXTERNAL:
                        external.run();
                        return unit;
                    default:
                        zg.j();
                        return null;
                }
            case 6:
                List list = (List) obj4;
                CoroutineResumer onSelect = (CoroutineResumer) obj3;
                IndexHolder fromIndex = (IndexHolder) obj2;
                IndexHolder toIndex = (IndexHolder) obj;
                // A negative fromIndex calls move with toIndex capped at Helpers.lastIndex(list):
                // if that gives 2, a target of 7 becomes 2. Otherwise the request at fromIndex,
                // when there is one, is passed to onSelect.navigate.
                if (fromIndex.index() < 0) {
                    int index = toIndex.index();
                    int last = Helpers.lastIndex(list);
                    if (index > last) {
                        index = last;
                    }
                    ComposeUtils.move(list, fromIndex, toIndex, index);
                } else {
                    CacheRequest request = (CacheRequest) CollectionUtils.getOrNull(fromIndex.index(), list);
                    if (request != null) {
                        onSelect.navigate(request);
                    }
                }
                return unit;
            case 7:
                CoroutineScope scope = (CoroutineScope) obj4;
                zw3 mutableState6 = (zw3) obj3;
                zw3 mutableState7 = (zw3) obj2;
                as1 state = (as1) obj;
                mutableState6.setValue(null);
                mutableState7.setValue(null);
                CoroutineBuilder.launch(scope, null, null, new AsyncAction(state, null, 12), 3);
                return unit;
            case 8:
                HomeViewModel2 homeViewModel = (HomeViewModel2) obj4;
                Callback callback = (Callback) obj2;
                ActionHandler onDone = (ActionHandler) obj3;
                zw3 mutableState8 = (zw3) obj;
                homeViewModel.continueLoading.getClass();
                // continueLoading is reset to false before the callback runs; the index holder
                // goes to -1 only after the callback returns and before onDone.
                homeViewModel.continueLoading.set(null, Boolean.FALSE);
                callback.run();
                zw3 indexState = mutableState8;
                indexState.setValue(-1);
                onDone.run();
                return unit;
            case 9:
                PlayerHost playerHost = (PlayerHost) obj4;
                PlayerVars playerVars = (PlayerVars) obj3;
                String videoId = (String) obj2;
                WebCallback webCallback = (WebCallback) obj;
                PlayerWebView webView = playerHost.view;
                ReadyListener readyListener = new ReadyListener(8, webCallback);
                webView.getClass();
                // The listener is attached before the page is loaded below.
                webView.listener = readyListener;
                // With no player vars given, defaults are built from the view's context with a
                // controls entry.
                if (playerVars == null) {
                    Context context = webView.getContext();
                    context.getClass();
                    ParamsBuilder builder = new ParamsBuilder(context, 20);
                    builder.put(1, "controls");
                    playerVars = new PlayerVars((JSONObject) builder.result);
                }
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setMediaPlaybackRequiresUserGesture(false);
                // -1 is WebSettings.LOAD_DEFAULT; playback may also start without a user gesture.
                settings.setCacheMode(-1);
                // These two names are how scripts in the loaded page reach the view's bridge and
                // callbacks objects.
                webView.addJavascriptInterface(webView.bridge, "YouTubePlayerBridge");
                webView.addJavascriptInterface(webView.callbacks, "YouTubePlayerCallbacks");
                InputStream stream = webView.getResources().openRawResource(R.raw.ayp_youtube_player);
                stream.getClass();
                String joinToString;
                // Any exception while reading becomes a RuntimeException with a fixed message; the
                // outer catch closes the raw stream with the failure passed along, then rethrows
                // it.
                try {
                    try {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
                        ArrayList arrayList = new ArrayList();
                        try {
                            Iterator it = ((ConsumeOnceSequence) PointerChecks.lines(bufferedReader)).iterator();
                            while (it.hasNext()) {
                                String line = (String) it.next();
                                line.getClass();
                                arrayList.add(line);
                            }
                        } catch (Throwable th) {
                            // The reader is closed with the original failure before that failure
                            // is rethrown to the handlers above.
                            try {
                                throw th;
                            } finally {
                                Closeables2.closeSuppressed(bufferedReader, th);
                            }
                        }
                        bufferedReader.close();
                        // The collected lines are rejoined with newline separators into one HTML
                        // string.
                        joinToString = CollectionUtils.joinToString(arrayList, "\n", null, null, null, 62);
                    } catch (Exception unused) {
                        throw new RuntimeException("Can't parse HTML file.");
                    }
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        Closeables2.closeSuppressed(stream, th2);
                    }
                }
                try {
                    stream.close();
                    // Example: videoId abc is inserted as "abc" with the quotes added by
                    // JSONObject.quote, so the script sees a string literal; a null id inserts the
                    // bare word undefined.
                    String html = IntParsing.replace(IntParsing.replace(joinToString, "<<injectedVideoId>>", videoId != null ? JSONObject.quote(videoId) : "undefined"), "<<injectedPlayerVars>>", playerVars.toString());
                    // The vars JSON must contain origin, since JSONObject.getString throws
                    // JSONException otherwise; that value becomes the page's base URL.
                    String origin = playerVars.json.getString("origin");
                    origin.getClass();
                    webView.loadDataWithBaseURL(origin, html, "text/html", "utf-8", null);
                    webView.setWebChromeClient(new ChromeClient(webView));
                    return unit;
                } catch (Throwable th3) {
                    // Any failure from closing, replacing or loading is rethrown unchanged,
                    // checked or not.
                    throw sneakyThrow(th3);
                }
            case 10:
                LiveEngine liveEngine = (LiveEngine) obj4;
                CacheRequest cacheRequest2 = (CacheRequest) obj3;
                CachedPage cachedPage2 = (CachedPage) obj2;
                ((zw3) obj).setValue(null);
                // A null page throws NullPointerException here, after the holder has already been
                // cleared and before anything is launched.
                cachedPage2.getClass();
                CoroutineBuilder.launch(ScopeProvider.scopeOf(liveEngine), null, null, new EngineCoroutine(liveEngine, cacheRequest2, cachedPage2, null, 3), 3);
                return unit;
            case 11:
                Context context2 = (Context) obj4;
                WatchPartyController controller = (WatchPartyController) obj3;
                LauncherHost launcherHost = (LauncherHost) obj2;
                // Voice is toggled at once if the party state says voice is on (voiceOff: the
                // button offers to turn it off) or a fresh check returns 0
                // (PackageManager.PERMISSION_GRANTED). Otherwise the permission is requested.
                if (((PartyState) ((g66) obj).getValue()).voiceOff || ActionResult.checkPermission(context2, "android.permission.RECORD_AUDIO") == 0) {
                    controller.enableVoice();
                } else {
                    // A null entry leads to zg.q with the not-initialized message, and no
                    // permission request is made.
                    LauncherEntry entry = launcherHost.registry.entry;
                    if (entry != null) {
                        Registry registry = entry.registry;
                        LinkedHashMap codes = registry.codes;
                        ArrayList keys = registry.keys;
                        String key = entry.key;
                        Object code = codes.get(key);
                        RequestKey requestKey = entry.request;
                        if (code != null) {
                            int intValue = ((Number) code).intValue();
                            // The key is recorded before launching and removed again if launch
                            // throws, so a failed launch leaves keys as it was.
                            keys.add(key);
                            try {
                                registry.launch(intValue, requestKey);
                            } catch (Exception ex) {
                                keys.remove(key);
                                throw ex;
                            }
                        } else {
                            // With no registered code for the key nothing is launched; zg.i gets a
                            // message naming the contract.
                            zg.i("Attempting to launch an unregistered ActivityResultLauncher with contract ", requestKey, " and input android.permission.RECORD_AUDIO. You must ensure the ActivityResultLauncher is registered before calling launch().");
                        }
                    } else {
                        zg.q("Launcher has not been initialized");
                    }
                }
                return unit;
            case 12:
                MovieRepositoryImpl movieRepository = (MovieRepositoryImpl) obj4;
                MovieEntry movieEntry = (MovieEntry) obj2;
                ActionHandler onSaved = (ActionHandler) obj3;
                ((zw3) obj).setValue(null);
                movieRepository.saveMovie(movieEntry, 0L);
                onSaved.run();
                return unit;
            case 13:
                MovieRepositoryImpl movieRepository2 = (MovieRepositoryImpl) obj4;
                MovieEntry movieEntry2 = (MovieEntry) obj3;
                zw3 mutableState9 = (zw3) obj2;
                g66 filterState = (zw3) obj;
                mutableState9.setValue(null);
                // The filter is read when the action runs, not when it was built; a null value
                // throws NullPointerException after the holder is cleared and before the launch.
                FilterKind value = (FilterKind) filterState.getValue();
                value.getClass();
                CoroutineBuilder.launch(ScopeProvider.scopeOf(movieRepository2), null, null, new RepositoryTask(movieRepository2, value, movieEntry2, null, 11), 3);
                return unit;
            case 14:
                CoroutineResumer navigator = (CoroutineResumer) obj4;
                zw3 mutableState10 = (zw3) obj3;
                zw3 mutableState11 = (zw3) obj2;
                zw3 mutableState12 = (zw3) obj;
                // All holder changes come first and navigation comes last, so the holders already
                // read as updated when navigate runs.
                mutableState10.setValue(Boolean.FALSE);
                ShellStates.setHomeFlag(mutableState11, true);
                ShellStates.setExtraFlag(mutableState12, false);
                navigator.navigate(MainSection.HOME);
                return unit;
            case 15:
                SearchController searchQuery = (SearchController) obj4;
                CoroutineResumer navigator2 = (CoroutineResumer) obj3;
                zw3 mutableState13 = (zw3) obj2;
                zw3 mutableState14 = (zw3) obj;
                searchQuery.setQuery("");
                mutableState13.setValue(Boolean.FALSE);
                ShellStates.setHomeFlag(mutableState14, false);
                navigator2.navigate(MainSection.SEARCH);
                return unit;
            case 16:
                Map map = (Map) obj4;
                PanelSection section = (PanelSection) obj3;
                zw3 mutableState15 = (zw3) obj2;
                zw3 mutableState16 = (zw3) obj;
                // The lookup result is cast to as1, so a map value of another type throws
                // ClassCastException before either holder changes.
                mutableState15.setValue((as1) ColorConv.lookup(section, map));
                mutableState16.setValue(section);
                return unit;
            case 17:
                SeriesRepositoryImpl seriesRepository = (SeriesRepositoryImpl) obj4;
                Scope seriesScope = (Scope) obj3;
                zw3 mutableState17 = (zw3) obj2;
                g66 filterState2 = (zw3) obj;
                mutableState17.setValue(null);
                // As in label 13, the filter is read at run time and must be non-null before the
                // launch.
                FilterKind value2 = (FilterKind) filterState2.getValue();
                value2.getClass();
                CoroutineBuilder.launch(ScopeProvider.scopeOf(seriesRepository), null, null, new RepositoryTask(seriesRepository, value2, seriesScope, null, 13), 3);
                return unit;
            case 18:
                EpisodeItem episode = (EpisodeItem) obj4;
                SeriesRepositoryImpl seriesRepository2 = (SeriesRepositoryImpl) obj3;
                zw3 mutableState18 = (zw3) obj2;
                g66 idsState = (zw3) obj;
                mutableState18.setValue(null);
                // Membership of episode.id in the current id set picks the task variant, 0 when
                // present and 1 when absent; the set is read at run time.
                if (((Set) idsState.getValue()).contains(episode.id)) {
                    CoroutineBuilder.launch(ScopeProvider.scopeOf(seriesRepository2), null, null, new EpisodeSyncTask(seriesRepository2, episode, null, 0), 3);
                } else {
                    CoroutineBuilder.launch(ScopeProvider.scopeOf(seriesRepository2), null, null, new EpisodeSyncTask(seriesRepository2, episode, null, 1), 3);
                }
                return unit;
            case 19:
                SeriesRepositoryImpl seriesRepository3 = (SeriesRepositoryImpl) obj4;
                EpisodeItem episode2 = (EpisodeItem) obj2;
                ActionHandler onPlay = (ActionHandler) obj3;
                ((zw3) obj).setValue(null);
                // Playback starts from 0L after the holder is cleared, and onPlay runs only after
                // play returns.
                seriesRepository3.play(episode2, 0L);
                onPlay.run();
                return unit;
            case 20:
                Fallback fallback = (Fallback) obj4;
                zw3 mutableState19 = (zw3) obj3;
                zw3 mutableState20 = (zw3) obj2;
                zw3 mutableState21 = (zw3) obj;
                // Example: pending "x" goes into the target holder; a null pending value puts
                // fallback.value there instead. The pending and third holders are cleared
                // afterwards.
                String pending = (String) mutableState19.getValue();
                mutableState20.setValue(pending != null ? pending : fallback.value);
                mutableState19.setValue(null);
                mutableState21.setValue(null);
                return unit;
            case 21:
                CoroutineScope scope2 = (CoroutineScope) obj4;
                Context context3 = (Context) obj3;
                zw3 mutableState22 = (zw3) obj2;
                zw3 mutableState23 = (zw3) obj;
                // Nothing is cleared here; both holders are handed to ContextTask, which runs in
                // the given scope.
                CoroutineBuilder.launch(scope2, null, null, new ContextTask(context3, mutableState22, mutableState23, null, 2), 3);
                return unit;
            case 22:
                Context context4 = (Context) obj4;
                zw3 mutableState24 = (zw3) obj3;
                zw3 mutableState25 = (zw3) obj2;
                zw3 mutableState26 = (zw3) obj;
                ExecutorService executor = PlayerFailureReporter.executor;
                context4.getClass();
                Context applicationContext = context4.getApplicationContext();
                // A latch of 1 lets this thread wait for the delete task, which is given the
                // application context.
                CountDownLatch latch = new CountDownLatch(1);
                Object outcome;
                try {
                    // If the executor refuses the task, playback_errors.json in filesDir is
                    // deleted directly; otherwise this waits up to 2 seconds, and await returns
                    // once that time passes even if the latch was never counted down.
                    PlayerFailureReporter.executor.execute(new DeleteErrorsTask(latch, applicationContext));
                    outcome = unit;
                } catch (Throwable th) {
                    outcome = new Result.Failure(th);
                }
                try {
                    if (outcome instanceof Result.Failure) {
                        applicationContext.getClass();
                        new File(applicationContext.getFilesDir(), "playback_errors.json").delete();
                    } else {
                        latch.await(2L, TimeUnit.SECONDS);
                    }
                } catch (Throwable unused2) {
                }
                // These updates run whether the delete succeeded, failed or timed out, since
                // errors above are dropped; the counter rises by one, so 3 becomes 4.
                mutableState24.setValue(null);
                mutableState25.setValue(Boolean.FALSE);
                mutableState26.setValue(Integer.valueOf(((Number) mutableState26.getValue()).intValue() + 1));
                return unit;
            default:
                Channel channel = (Channel) obj4;
                StreamRepository repository2 = (StreamRepository) obj3;
                String detail = (String) obj2;
                zw3 mutableState27 = (zw3) obj;
                // A null channel skips markFailed, which otherwise gets the channel id, the detail
                // text and -1; the holder is cleared either way.
                if (channel != null) {
                    repository2.markFailed(channel.id, detail, -1);
                }
                mutableState27.setValue(null);
                return unit;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets th be
        // thrown unchanged; the declared return value is never produced, which only lets callers
        // write throw sneakyThrow(...).
        throw (T) th;
    }
}
