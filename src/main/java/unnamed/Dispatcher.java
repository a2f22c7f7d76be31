package unnamed;

/**
 * The receiver of ValueMapper's default case, which hands it a function (a ValueMapper case 26)
 * to apply to its state.
 */
public interface Dispatcher {
    void update(CoroutineResumer function);
}
