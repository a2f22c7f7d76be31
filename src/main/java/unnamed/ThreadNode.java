package unnamed;

public final class ThreadNode {
    public static final ThreadNode SENTINEL = new ThreadNode(0);
    public volatile Thread thread;
    public volatile ThreadNode next;

    /**
     * Registers the creating thread with Debug.tracker. SENTINEL uses the int constructor, so it
     * is never registered.
     */
    public ThreadNode() {
        Debug.tracker.register(this, Thread.currentThread());
    }

    /** Creates a node without registering the current thread. */
    public ThreadNode(int i) {}
}
