package unnamed;

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderA(8).
 * Its one user (HomeViewModel.kt) holds it without calling a member: constructor only.
 */
public final class HistoryRecorder {
    public HistoryRecorder() {
    }
}
