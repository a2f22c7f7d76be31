// Stand-in name for com.google.common.collect.UnmodifiableIterator (Guava, R8-renamed): a thin
// subclass of the real one.
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

public abstract class vx6 extends UnmodifiableIterator<Object> {
    protected vx6() {
    }
}
