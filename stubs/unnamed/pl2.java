// Stand-in name for kotlinx.coroutines.JobImpl (R8-renamed; C is childCancelled). It extends the
// real class; childCancelled hands on to C so that a subclass overriding C (as SupervisorJob does)
// takes effect in the real job tree.
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public class pl2 extends JobImpl {
    public pl2(Job parent) {
        super(parent);
    }

    // JobSupport.childCancelled(cause) under its R8 name
    public boolean C(Throwable cause) {
        return super.childCancelled(cause);
    }

    // kotlinx.coroutines.JobSupport.childCancelled, forwarded to C
    @Override
    public boolean childCancelled(Throwable cause) {
        return C(cause);
    }
}
