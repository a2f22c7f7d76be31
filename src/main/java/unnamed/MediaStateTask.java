/*
 * Suspend block whose behaviour is set by stateIndex, fixed by which of the three constructors
 * built it: 0 moves a pager or clears a fallback flag, 1 copies a state snapshot into holders
 * once, and 2 launches CatalogUpdater coroutines. o runs a block by cloning this task through t
 * and resuming the clone with Unit. The six captured objects live in untyped fields and are cast
 * back per index, so each constructor and its branches in t and v must agree on which field holds
 * which object.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import java.util.List;

public final class MediaStateTask extends ud6 implements SuspendFunction2 {
    /**
     * For indices 0 and 2, t sets extra to the coroutine scope; for index 1 it holds a zw3 given
     * to the constructor.
     */
    public Object extra;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int stateIndex;

    public MediaStateTask(CatalogState catalogState, PlaybackStateHolder playbackState, TrackPreferences trackPreferences, q06 channel, SelectionState selectionState, SessionCache sessionCache, Continuation completion) {
        super(2, completion);
        this.stateIndex = 2;
        this.first = catalogState;
        this.second = playbackState;
        this.third = trackPreferences;
        this.fourth = channel;
        this.fifth = selectionState;
        this.sixth = sessionCache;
    }

    public MediaStateTask(ArrayList items, zw3 readyFlag, xf4 pagerState, List pagers, zw3 fallbackFlag, as1 booleanState, Continuation completion) {
        super(2, completion);
        this.stateIndex = 0;
        this.first = items;
        this.second = readyFlag;
        // pagerState goes into fourth and fallbackFlag into third, out of parameter order; t and v
        // rely on this placement.
        this.fourth = pagerState;
        this.fifth = pagers;
        this.third = fallbackFlag;
        this.sixth = booleanState;
    }

    public MediaStateTask(zw3 second, zw3 third, zw3 extra, zw3 first, zw3 fourth, zw3 fifth, zw3 sixth, Continuation completion) {
        super(2, completion);
        this.stateIndex = 1;
        this.second = second;
        this.third = third;
        this.extra = extra;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object o(Object scopeValue, Object completionValue) {
        // Every index takes the same path: t builds a fresh task from this completion and the
        // scope, and v runs on it with Unit.
        int stateIndex = this.stateIndex;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) scopeValue;
        Continuation completion = (Continuation) completionValue;
        switch (stateIndex) {
            case 0:
                ((MediaStateTask) t(completion, scope)).v(unit);
                return unit;
            case 1:
                ((MediaStateTask) t(completion, scope)).v(unit);
                return unit;
            default:
                ((MediaStateTask) t(completion, scope)).v(unit);
                return unit;
        }
    }

    @Override
    public final Continuation t(Continuation completion, Object scope) {
        int stateIndex = this.stateIndex;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (stateIndex) {
            case 0:
                MediaStateTask copy = new MediaStateTask((ArrayList) first, (zw3) second, (xf4) fourth, (List) fifth, (zw3) third, (as1) sixth, completion);
                copy.extra = scope;
                return copy;
            case 1:
                // Index 1 passes the current extra through instead of the scope, since that slot
                // holds a zw3.
                return new MediaStateTask((zw3) second, (zw3) third, (zw3) this.extra, (zw3) first, (zw3) fourth, (zw3) fifth, (zw3) sixth, completion);
            default:
                MediaStateTask copy2 = new MediaStateTask((CatalogState) first, (PlaybackStateHolder) second, (TrackPreferences) third, (q06) fourth, (SelectionState) fifth, (SessionCache) sixth, completion);
                copy2.extra = scope;
                return copy2;
        }
    }

    @Override
    public final Object v(Object result) {
        int stateIndex = this.stateIndex;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        Object fourth = this.fourth;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        switch (stateIndex) {
            case 0:
                zw3 fallbackFlag = (zw3) third;
                ArrayList indices = (ArrayList) first;
                xf4 pagerState = (xf4) fourth;
                CoroutineScope scope = (CoroutineScope) this.extra;
                // throwOnFailure rethrows a failed resume result before any state is touched.
                ResultKt.throwOnFailure(result);
                if (((Boolean) ((zw3) second).getValue()).booleanValue()) {
                    // Page 1 wins whenever the indices contain 1, e.g. [0, 1, 4] selects 1;
                    // otherwise the value comes from y80.i0(indices).
                    pagerState.i(!indices.contains(new Integer(1)) ? ((Number) y80.i0(indices)).intValue() : 1);
                    List pagers = (List) fifth;
                    // The lookup uses h() after i() has been applied, and any Throwable, an
                    // out-of-range index included, is swallowed.
                    try {
                        as1.a((as1) pagers.get(pagerState.h()));
                    } catch (Throwable ignored) {
                        // failures are ignored
                    }
                } else if (((Boolean) fallbackFlag.getValue()).booleanValue()) {
                    // The flag is cleared before as1.a runs, so it stays cleared even if that call
                    // throws.
                    fallbackFlag.setValue(Boolean.FALSE);
                    as1 booleanState = (as1) sixth;
                    try {
                        as1.a(booleanState);
                    } catch (Throwable ignored) {
                        // failures are ignored
                    }
                }
                return unit;
            case 1:
                g66 stateFlow = (zw3) third;
                ResultKt.throwOnFailure(result);
                zw3 loaded = (zw3) second;
                // The loaded flag is set only after all five holders are filled, so later resumes
                // skip the copy; the count c becomes text only when positive, e.g. 5 gives "5" and
                // 0 gives an empty string.
                if (!((Boolean) loaded.getValue()).booleanValue()) {
                    ((zw3) this.extra).setValue(((pw4) stateFlow.getValue()).a);
                    ((zw3) first).setValue(((pw4) stateFlow.getValue()).b);
                    ((zw3) fourth).setValue(((pw4) stateFlow.getValue()).c > 0 ? String.valueOf(((pw4) stateFlow.getValue()).c) : "");
                    ((zw3) fifth).setValue(((pw4) stateFlow.getValue()).d);
                    ((zw3) sixth).setValue(((pw4) stateFlow.getValue()).e);
                    loaded.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                q06 channel = (q06) fourth;
                TrackPreferences trackPreferences = (TrackPreferences) third;
                PlaybackStateHolder playbackState = (PlaybackStateHolder) second;
                CoroutineScope scope2 = (CoroutineScope) this.extra;
                ResultKt.throwOnFailure(result);
                CatalogState catalogState = (CatalogState) first;
                // Each of the flags a, b and c independently launches one CatalogUpdater in the
                // captured scope, with final argument 0, 1 or 2, so zero to three coroutines
                // start.
                if (catalogState.a) {
                    CoroutineBuilder.k(scope2, null, new CatalogUpdater(playbackState, trackPreferences, channel, (SelectionState) fifth, (SessionCache) sixth, null, 0), 3);
                }
                if (catalogState.b) {
                    CoroutineBuilder.k(scope2, null, new CatalogUpdater(playbackState, trackPreferences, channel, (SelectionState) fifth, (SessionCache) sixth, null, 1), 3);
                }
                if (catalogState.c) {
                    CoroutineBuilder.k(scope2, null, new CatalogUpdater(playbackState, trackPreferences, channel, (SelectionState) fifth, (SessionCache) sixth, null, 2), 3);
                }
                return unit;
        }
    }
}
