// Stand-in name for kotlin.reflect.KProperty (the property a delegate is asked for); the
// references the code builds are kotlin-stdlib's PropertyReference1Impl (see PropertyReference).
package unnamed;

import kotlin.reflect.KProperty;

public interface DelegatedProperty extends KProperty {
}
