package unnamed;

/** The state the two ZapTasks of TaskContinuation's index 8 work on (no member is read there). */
public interface ZapState {
}
