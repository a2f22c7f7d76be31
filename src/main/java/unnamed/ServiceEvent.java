package unnamed;

/** A service event carrying its name (TaskRunner kind 0). */
public final class ServiceEvent {
    public final String name;

    public ServiceEvent(String name) {
        this.name = name;
    }
}
