package unnamed;


/** The app's channels on the Android TV home screen. */
public interface HomeChannelSource {
    /**
     * Suspend form with an explicit continuation (a Continuation; typed Object so that Kotlin
     * state machines can pass their own continuation, as SuspendTask does): the app's channels,
     * or COROUTINE_SUSPENDED.
     */
    Object all(Object continuation);
}
