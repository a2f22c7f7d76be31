/*
 * Two-argument callback whose kinds both do the same work. It casts the first argument to ty1 and
 * forwards the captured episodes, flow, flag, timeout, handler and options to ComposeHelpers.run,
 * along with ColorConv.convert(1). The second argument is unboxed as an Integer, but its value is
 * not passed on.
 */
package unnamed;

import kotlin.Unit;

public final class ResultCallback implements SuspendFunction2 {
    public final int kind;
    public final EpisodeItem source;
    public final CoroutineFlow sink;
    public final boolean enabled;
    public final EpisodeItem target;
    public final long timeoutMs;
    public final ActionHandler callback;
    public final PlaybackOptions options;

    @Override
    public final Object o(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ty1 composer = (ty1) obj;
                ((Integer) obj2).intValue();
                int converted = ColorConv.convert(1);
                ComposeHelpers.run(source, sink, enabled, target, timeoutMs, callback, options, composer, converted);
                return unit;
            default:
                ty1 composer2 = (ty1) obj;
                ((Integer) obj2).intValue();
                int converted2 = ColorConv.convert(1);
                ComposeHelpers.run(source, sink, enabled, target, timeoutMs, callback, options, composer2, converted2);
                return unit;
        }
    }

    public ResultCallback(EpisodeItem source, CoroutineFlow sink, boolean enabled, EpisodeItem episodeItem, long timeoutMs, ActionHandler callback, PlaybackOptions playbackOptions, int i, int kind) {
        this.kind = kind;
        this.source = source;
        this.sink = sink;
        this.enabled = enabled;
        this.target = episodeItem;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
        this.options = playbackOptions;
    }
}
