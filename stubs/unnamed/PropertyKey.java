// Stand-in name for kotlin.reflect.KProperty as the element type of a delegated-properties array
// (ActionLambda2 kind 20 reads SemanticsKeys.keys, an R8 class-initialisation read). Hands on to
// kotlin-stdlib: every PropertyKey is a KProperty.
package unnamed;

import kotlin.reflect.KProperty;

public interface PropertyKey extends KProperty<Object> {
}
