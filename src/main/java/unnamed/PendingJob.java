package unnamed;

/**
 * The marker TaskRunner kind 5 receives: non-null means "tear the local-sync offer down", null means
 * "start it". No file reads a member of it.
 */
public interface PendingJob {
}
