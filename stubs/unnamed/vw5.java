// Stand-in name for org.koin.core.instance.SingleInstanceFactory (R8-renamed); hands on to koin-core.
package unnamed;

import org.koin.core.instance.SingleInstanceFactory;

public final class vw5 {
    public final SingleInstanceFactory factory;

    public vw5(ms definition) {
        this.factory = new SingleInstanceFactory(definition.definition);
    }
}
