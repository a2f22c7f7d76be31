package unnamed;

/** What ViewActionTask case 0 hands to Dispatcher.dispatch with its action and a delay; no file shows a member of it. */
public interface Event {
}
