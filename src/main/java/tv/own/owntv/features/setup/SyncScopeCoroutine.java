/*
 * Adjusts sync-scope defaults for a new Stalker source. invoke creates a fresh copy and runs
 * invokeSuspend once with Unit. If no existing source is being edited, the kind is STALKER, auto
 * refresh is off and all three scopes are Now, then the episode and VOD scopes move to Later while
 * the main sync scope stays Now. All six states are shared with the form.
 */
package tv.own.owntv.features.setup;

import kotlinx.coroutines.CoroutineScope;
import tv.own.owntv.core.sync.SyncScopeChoice;

import unnamed.Channel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.ud6;
import unnamed.zw3;
import unnamed.SuspendFunction2;

public final class SyncScopeCoroutine extends ud6 implements SuspendFunction2 {
    public final zw3 $autoRefresh$delegate;
    public final Channel $existingSource;
    public final zw3 $kind$delegate;

    public final zw3 $episodeScope$delegate;
    public final zw3 $syncScope$delegate;
    public final zw3 $vodScope$delegate;

    public SyncScopeCoroutine(
            final Channel channel,
            final zw3 kind,
            final zw3 autoRefresh,
            final zw3 syncScope,
            final zw3 episodeScope,
            final zw3 vodScope,
            Continuation continuation
    ) {
        super(2, continuation);
        this.$existingSource = channel;
        this.$kind$delegate = kind;
        this.$autoRefresh$delegate = autoRefresh;
        this.$syncScope$delegate = syncScope;
        this.$episodeScope$delegate = episodeScope;
        this.$vodScope$delegate = vodScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SyncScopeCoroutine coroutine = (SyncScopeCoroutine) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The scope argument is not kept, since invokeSuspend reads only the form states.
        return new SyncScopeCoroutine(this.$existingSource, this.$kind$delegate, this.$autoRefresh$delegate, this.$syncScope$delegate, this.$episodeScope$delegate, this.$vodScope$delegate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A new Stalker source without auto refresh defers episodes and VOD when everything syncs now
        if (this.$existingSource == null
                && (SourceKind) this.$kind$delegate.getValue() == SourceKind.STALKER
                && !(Boolean) this.$autoRefresh$delegate.getValue()
                && this.$syncScope$delegate.getValue() == SyncScopeChoice.Now
                && this.$episodeScope$delegate.getValue() == SyncScopeChoice.Now
                && this.$vodScope$delegate.getValue() == SyncScopeChoice.Now) {
            // Example: scopes Now/Now/Now become Now/Later/Later. After this the episode scope is
            // no longer Now, so a later run changes nothing. Any scope already at Later, or auto
            // refresh turned on, leaves all three untouched. Because && short-circuits, a non-null
            // existingSource stops the check before any state is read.
            this.$episodeScope$delegate.setValue(SyncScopeChoice.Later);
            this.$vodScope$delegate.setValue(SyncScopeChoice.Later);
        }
        return Unit.INSTANCE;
    }
}
