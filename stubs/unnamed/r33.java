// Plain stand-in: an R8-renamed type, not identified, whose suspend member b(value, continuation)
// OwnerContinuation re-enters when it resumes; no file shows the body, so an interface declaring it.
package unnamed;

import kotlin.coroutines.Continuation;

public interface r33 {
    Object b(Object value, Continuation continuation);
}
