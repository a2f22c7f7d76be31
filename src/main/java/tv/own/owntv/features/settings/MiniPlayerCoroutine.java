/*
 * A two-argument suspend block, run in a coroutine scope, that reacts to the mini-player choice.
 * When the flag is set, it switches the PlayerController mode and opens the MINI_PLAYER dialog.
 * Otherwise, and only when there is no URL, it passes the held as1 resource to as1.a. invoke
 * builds a fresh copy through create and runs invokeSuspend on it at once with Unit, and every
 * copy shares the same controller, dialog state and resource.
 */
package tv.own.owntv.features.settings;

import kotlinx.coroutines.CoroutineScope;
import java.util.List;

import unnamed.as1;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.ud6;
import unnamed.zw3;
import unnamed.PlayerController;
import unnamed.SuspendFunction2;

public final class MiniPlayerCoroutine extends ud6 implements SuspendFunction2 {
    public final PlayerController $playerController;
    public final as1 $resource;

    public final boolean $isMiniPlayer;
    /**
     * Holds the scope object handed to create; invokeSuspend does not read it.
     */
    public Object L$0;

    public final String $url;

    public final zw3 $dialog$delegate;

    public MiniPlayerCoroutine(
            final boolean isMiniPlayer,
            final String url,
            final PlayerController playerController,
            final zw3 mutableState,
            final as1 resource,
            Continuation continuation
    ) {
        super(2, continuation);
        this.$isMiniPlayer = isMiniPlayer;
        this.$url = url;
        this.$playerController = playerController;
        this.$dialog$delegate = mutableState;
        this.$resource = resource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        MiniPlayerCoroutine coroutine = (MiniPlayerCoroutine) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        MiniPlayerCoroutine coroutine = new MiniPlayerCoroutine(
                this.$isMiniPlayer, this.$url, this.$playerController, this.$dialog$delegate, this.$resource, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result, before any state is touched.
        ResultKt.throwOnFailure(obj);
        // With isMiniPlayer true the url is never looked at; with it false and a non-null url,
        // nothing happens at all.
        if (this.$isMiniPlayer) {
            List rows = SettingsRowsKt.rows;
            this.$playerController.setMode(4);
            this.$dialog$delegate.setValue(Dialog.MINI_PLAYER);
        } else if (this.$url == null) {
            try {
                as1.a(this.$resource);
            } catch (Throwable th) {
                // failures while resetting are ignored
            }
        }
        return Unit.INSTANCE;
    }
}
