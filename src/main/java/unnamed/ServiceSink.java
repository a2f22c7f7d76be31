package unnamed;

/** Receives a named service event (TaskRunner kind 0 forwards ServiceEvent.name to it). */
public interface ServiceSink {
    void onEvent(String name);
}
