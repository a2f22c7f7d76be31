package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.ui.Modifier;

/**
 * A modifier node holding the measured width and height as int states (TaskRunner kind 13 reads the
 * height to give a third of it in dp). Plainest form its callers show.
 */
public final class SizeHolder extends Modifier.Node {
    public final MutableIntState widthState = SnapshotIntStateKt.mutableIntStateOf(0);
    public final MutableIntState heightState = SnapshotIntStateKt.mutableIntStateOf(0);
}
