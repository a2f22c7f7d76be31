// Stand-in name for org.koin.core.instance.FactoryInstanceFactory (R8-renamed); hands on to koin-core.
package unnamed;

import org.koin.core.instance.FactoryInstanceFactory;

public final class dm1 {
    public final FactoryInstanceFactory factory;

    public dm1(ms definition) {
        this.factory = new FactoryInstanceFactory(definition.definition);
    }
}
