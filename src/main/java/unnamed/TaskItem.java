package unnamed;

/** An item that DeferredTask hands to a TaskTarget; no file reads a member of it. */
public interface TaskItem {
}
