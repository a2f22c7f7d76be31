package unnamed;

/** The callback a LoadGuard lets run once (TaskRunner kind 16). */
public interface LoadCallback {
    void invoke();
}
