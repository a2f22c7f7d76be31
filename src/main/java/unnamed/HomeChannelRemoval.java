package unnamed;

import android.content.ContentResolver;
import android.media.tv.TvContract;
import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Coroutine body (run on the IO dispatcher) that removes one of the app's channels, with its
 * programs, from the Android TV home screen. A failure is logged, so the other channels are still
 * removed.
 */
public final class HomeChannelRemoval extends ud6 implements SuspendFunction2 {
    public final ContentResolver provider;
    public final long channelId;

    public HomeChannelRemoval(ContentResolver provider, long channelId, Continuation completion) {
        super(2, completion);
        this.provider = provider;
        this.channelId = channelId;
    }

    @Override
    public final Object o(Object scope, Object completion) {
        HomeChannelRemoval removal = (HomeChannelRemoval) t((Continuation) completion, scope);
        return removal.v(Unit.INSTANCE);
    }

    @Override
    public final Continuation t(Continuation completion, Object value) {
        return new HomeChannelRemoval(provider, channelId, completion);
    }

    @Override
    public final Object v(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            provider.delete(TvContract.buildChannelUri(channelId), null, null);
        } catch (RuntimeException error) {
            Log.w("OwnTVHome", "cannot remove home channel " + channelId, error);
        }
        return Unit.INSTANCE;
    }
}
