package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * R8-renamed suspend lambda of the app. Kind 1: the onEach action of {@link DnsResolver}, which
 * takes each new {@link DnsSettings} from the settings flow as the resolver's config.
 */
public final class ct0 implements Function2<Object, Continuation<? super Unit>, Object> {
    private final Object target;
    private final int kind;

    public ct0(Object target, Continuation<?> completion, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Continuation<? super Unit> continuation) {
        if (kind == 1) {
            DnsSettings settings = value instanceof DnsSettings ? (DnsSettings) value : DnsSettings.system();
            ((DnsResolver) target).config = settings;
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("ct0 kind " + kind);
    }
}
