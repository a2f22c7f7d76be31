// Stand-in name for kotlin.sequences.Sequence; extends the real interface, so an rc5 is a Kotlin
// Sequence.
package unnamed;

import kotlin.sequences.Sequence;

public interface rc5<T> extends Sequence<T> {
}
