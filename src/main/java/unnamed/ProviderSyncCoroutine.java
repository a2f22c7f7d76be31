/*
 * Suspend lambda with two variants, chosen by mode, that starts provider sync work in a coroutine
 * scope. Mode 0 carries two strings, a scope, four state holders and an ApiClient3, and hands them
 * all to SdpUtil.start. Mode 1 carries catalog flags and sync dependencies, and launches one
 * SyncTask per enabled flag into the scope it is invoked with. invoke always makes a fresh copy
 * through create and runs it once, so the stored instance acts as a reusable template.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class ProviderSyncCoroutine extends ud6 implements SuspendFunction2 {
    public final int mode;
    /**
     * Not final because create fills it after construction: mode 0 keeps its leading string here,
     * and mode 1 keeps the CoroutineScope passed to create.
     */
    public Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    public ProviderSyncCoroutine(String text, CoroutineScope coroutineScope, zw3 firstState, zw3 secondState, ApiClient3 apiClient, String secondText, zw3 thirdState, zw3 fourthState, Continuation continuation) {
        super(2, continuation);
        // Field slots are shared between modes, so the positions set here must match the casts in
        // create and invokeSuspend; first holds secondText and seventh holds the ApiClient3.
        this.mode = 0;
        this.receiver = text;
        this.second = coroutineScope;
        this.third = firstState;
        this.fourth = secondState;
        this.seventh = apiClient;
        this.first = secondText;
        this.fifth = thirdState;
        this.sixth = fourthState;
    }

    public ProviderSyncCoroutine(CatalogState catalogState, Repository repository, SessionCache sessionCache, CacheItem cacheItem, ContentSelection syncOptions, StalkerCredentials stalkerCredentials, SyncHelper syncHelper, Continuation continuation) {
        super(2, continuation);
        // Mode 1 fills the slots in parameter order; receiver stays unset until create assigns the
        // scope.
        this.mode = 1;
        this.first = catalogState;
        this.second = repository;
        this.third = sessionCache;
        this.fourth = cacheItem;
        this.fifth = syncOptions;
        this.sixth = stalkerCredentials;
        this.seventh = syncHelper;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // The invoked object never runs itself: a copy bound to the given continuation executes,
        // and its result is dropped in favour of Unit.
        switch (mode) {
            case 0:
                ((ProviderSyncCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
                break;
            default:
                ((ProviderSyncCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
                break;
        }
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int mode = this.mode;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                // Mode 0 ignores value and copies receiver, so the string moves to the new
                // instance, and the scope used later is the one captured at construction.
                return new ProviderSyncCoroutine((String) this.receiver, (CoroutineScope) second, (zw3) third, (zw3) fourth, (ApiClient3) seventh, (String) first, (zw3) fifth, (zw3) sixth, continuation);
            default:
                ProviderSyncCoroutine coroutine = new ProviderSyncCoroutine((CatalogState) first, (Repository) second, (SessionCache) third, (CacheItem) fourth, (ContentSelection) fifth, (StalkerCredentials) sixth, (SyncHelper) seventh, continuation);
                // Mode 1 binds the scope given at invoke time, which invokeSuspend then launches
                // its tasks into.
                coroutine.receiver = value;
                return coroutine;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        switch (mode) {
            case 0:
                CoroutineUtils.checkResult(result);
                SdpUtil.start((String) this.receiver, (CoroutineScope) second, (zw3) third, (zw3) fourth, (ApiClient3) seventh, (String) first, (zw3) fifth, (zw3) sixth, null, 256);
                break;
            default:
                SyncHelper syncHelper = (SyncHelper) seventh;
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                CoroutineUtils.checkResult(result);
                CatalogState catalogState = (CatalogState) first;
                // The two flags are checked independently: both true launches SyncTask variants 0
                // and 1, both false launches nothing, and the tasks share the same repository,
                // cache, item, options, credentials and helper.
                if (catalogState.firstEnabled) {
                    CoroutineLauncher.launch(coroutineScope, null, null, new SyncTask((Repository) second, (SessionCache) third, (CacheItem) fourth, (ContentSelection) fifth, (StalkerCredentials) sixth, syncHelper, null, 0), 3);
                }
                if (catalogState.secondEnabled) {
                    CoroutineLauncher.launch(coroutineScope, null, null, new SyncTask((Repository) second, (SessionCache) third, (CacheItem) fourth, (ContentSelection) fifth, (StalkerCredentials) sixth, syncHelper, null, 1), 3);
                    break;
                }
                break;
        }
        return unit;
    }
}
