// Stand-in name for a library event type (R8-renamed) that only Lifecycle.handle(event) names as its
// parameter; no member of it is called, so it is a bare interface.
package unnamed;

public interface gy4 {
}
