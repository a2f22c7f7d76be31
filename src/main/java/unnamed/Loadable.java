/*
 * Contract for work that loads, possibly with IOException, and can be cancelled.
 */
package unnamed;

import java.io.IOException;

public interface Loadable {
    void load() throws IOException;

    void cancel();
}
