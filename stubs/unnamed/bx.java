// Stand-in name for okio.Source (R8-renamed): extends the real interface.
package unnamed;

public interface bx extends okio.Source {
}
