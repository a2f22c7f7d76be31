package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Coroutine body that stores a remote-key shortcut chosen in the settings' action dialog (index
 * 25, the one its caller builds) through the settings screen's shortcut store.
 */
public final class ShortcutSaveBlock extends ud6 implements SuspendFunction2 {
    public final StreamRepository repository;
    public final RemoteShortcutBinding binding;
    public final int index;

    public ShortcutSaveBlock(StreamRepository repository, RemoteShortcutBinding binding, Continuation completion, int index) {
        super(2, completion);
        this.repository = repository;
        this.binding = binding;
        this.index = index;
    }

    @Override
    public final Object o(Object scope, Object completion) {
        ShortcutSaveBlock block = (ShortcutSaveBlock) t((Continuation) completion, scope);
        return block.v(Unit.INSTANCE);
    }

    @Override
    public final Continuation t(Continuation completion, Object value) {
        return new ShortcutSaveBlock(repository, binding, completion, index);
    }

    @Override
    public final Object v(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        repository.shortcutStore.save(binding);
        return Unit.INSTANCE;
    }
}
