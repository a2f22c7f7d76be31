package unnamed;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A view model that ViewActionTask cases 1 and 2 act on, with only what they read: its player state's position
 * (a TimeSnapshot), its navigator (dismiss) and its dialogs (show). No file shows how it is built.
 */
public class CoroutineScope2 extends ViewModel {
    public PlayerState playerState;
    public Navigator navigator;
    public Dialogs dialogs;

    /** The player state's position. */
    public static class PlayerState {
        public StateFlow positionFlow;
    }

    public interface Navigator {
        void dismiss();
    }

    public interface Dialogs {
        void show(Object dialog);
    }
}
