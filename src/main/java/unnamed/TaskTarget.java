package unnamed;

/** Takes the item that DeferredTask (its last kind) delivers on its executor. */
public interface TaskTarget {
    void deliver(TaskItem item);
}
