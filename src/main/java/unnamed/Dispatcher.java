package unnamed;

/**
 * The receiver of ValueMapper's default case, which hands it a function (a ValueMapper case 26)
 * to apply to its state.
 */
public interface Dispatcher {
    void update(CoroutineResumer function);

    /** ViewActionTask case 0 hands an action, an event and a delay on: no file shows what is done with them, so it fails loudly. */
    default void dispatch(ActionHandler action, Event event, kotlin.time.Duration delay) {
        throw new UnsupportedOperationException("Dispatcher.dispatch: no file shows it");
    }
}
