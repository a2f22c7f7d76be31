/*
 * Listener interface that receives a MediaPeriodSource through its single accept method.
 */
package unnamed;

public interface EventSink extends EventListenerBase {
    void accept(MediaPeriodSource mediaPeriodSource);
}
