// Stand-in name for kotlin.jvm.internal.PropertyReference1Impl (a top-level property's reference
// for a delegate, as kotlinc emits it); hands on to kotlin-stdlib.
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

public class PropertyReference extends PropertyReference1Impl implements DelegatedProperty {
    // PropertyReference1Impl(Class owner, String name, String signature, int flags)
    public PropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
