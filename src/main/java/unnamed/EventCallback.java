/*
 * Callback with one method, onEvent, that receives a z57 value.
 */
package unnamed;

public interface EventCallback {
    void onEvent(z57 event);
}
