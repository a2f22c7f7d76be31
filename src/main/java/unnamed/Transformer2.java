/*
 * Single-method callback that takes a Kotlin Continuation and returns an Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Transformer2 {
    Object transform(Continuation continuation);
}
