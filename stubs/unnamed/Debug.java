// Stand-in name for the atomic helper of a future's waiter list (Guava's AbstractFuture.ATOMIC_HELPER,
// R8-renamed; Guava is not on the classpath and the helper is private there): Debug.tracker.register
// = putThread(waiter, thread), which records the waiting thread in the waiter node.
package unnamed;

public final class Debug {
    private Debug() {
    }

    public static final Tracker tracker = new Tracker();

    public static final class Tracker {
        // AtomicHelper.putThread(waiter, newValue)
        public void register(ThreadNode node, Thread thread) {
            node.thread = thread;
        }
    }
}
