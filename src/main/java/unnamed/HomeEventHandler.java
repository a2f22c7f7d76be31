package unnamed;

/**
 * Takes the home layout editor's events: HomeRowTask sends a HomeRowEvent per click (onEvent),
 * HeroActionRunner a HeroRequest or TrendingStyleChange (the same call under the name send).
 */
public interface HomeEventHandler {
    void onEvent(Object event);

    default void send(Object event) {
        onEvent(event);
    }
}
