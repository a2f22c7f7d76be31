// Plain stand-in: an R8-renamed type, not identified, that only EventCallback.onEvent names as its
// parameter; no member of it is read, so it is a bare interface.
package unnamed;

public interface z57 {
}
