package unnamed;

/** Shared update error states. */
public final class UpdateStates {
    /** The update was cancelled (the download coroutine or the user stopped it). */
    public static final UpdateErrorState cancelled = new UpdateErrorState(UpdateErrorState.CANCELLED, null);

    private UpdateStates() {
    }
}
