package unnamed;

/** The base of EventSink (a loader's callback, as Media3's SequenceableLoader.Callback); no member of it is called. */
public interface EventListenerBase {
}
