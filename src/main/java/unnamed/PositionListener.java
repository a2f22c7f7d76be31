/*
 * Listener callback that receives a new position as a long.
 */
package unnamed;

public interface PositionListener extends Listener {
    void onPositionChanged(long j);
}
