/*
 * Handles a string picked from one of two live-source lists for the channel currently held in
 * sourceState. Variant 0 treats the string as an engine choice and launches a TuneSuspendLambda.
 * Any other variant parses it as a number and launches a ScheduledCheckTask. Both jobs run in the
 * repository's scope rather than the caller's. In both cases the dialog state then moves to the
 * matching sources dialog, even when no channel is selected and nothing was launched.
 */
package tv.own.owntv.features.settings;

import unnamed.Channel;
import unnamed.CoroutineBuilder;
import unnamed.CoroutineResumer;
import unnamed.IntParsing;
import unnamed.zw3;
import unnamed.ScheduledCheckTask;
import unnamed.ScopeProvider;
import unnamed.g66;
import unnamed.StreamRepository;
import unnamed.TuneSuspendLambda;
import kotlin.Unit;

public final class SourceSelectAction implements CoroutineResumer {

    public final int variant;

    public final zw3 sourceState;

    public final StreamRepository repository;

    public final zw3 dialog;

    public SourceSelectAction(int i, zw3 sourceState, zw3 dialog, StreamRepository streamRepository) {
        this.variant = i;
        this.sourceState = sourceState;
        this.repository = streamRepository;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        zw3 mutableState = this.dialog;
        g66 state = this.sourceState;
        String it = (String) obj;
        switch (i) {
            case 0: {
                Channel channel = (Channel) state.getValue();
                if (channel != null) {
                    long id = channel.id;
                    // An empty selection clears the engine
                    String engine = !it.equals("") ? it : null;
                    StreamRepository streamRepository = this.repository;
                    CoroutineBuilder.launch(ScopeProvider.scopeOf(streamRepository), null, null, new TuneSuspendLambda(streamRepository, id, engine, null, 7), 3);
                }
                mutableState.setValue(Dialog.LIVE_ENGINE_SOURCES);
                return unit;
            }
            default: {
                Channel channel = (Channel) state.getValue();
                if (channel != null) {
                    long id = channel.id;
                    Integer intOrNull = IntParsing.toIntOrNull(it);
                    // Whenever parsing yields null, the task gets -1 in place of a number; "15"
                    // would be passed as 15.
                    int number = intOrNull != null ? intOrNull.intValue() : -1;
                    StreamRepository streamRepository = this.repository;
                    CoroutineBuilder.launch(ScopeProvider.scopeOf(streamRepository), null, null, new ScheduledCheckTask(streamRepository, id, number, null), 3);
                }
                mutableState.setValue(Dialog.LIVE_PREROLL_SOURCES);
                return unit;
            }
        }
    }
}
