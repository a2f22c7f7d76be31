// Stand-in name for org.koin.core.module.Module (R8-renamed); hands on to koin-core.
// Module is final, so this wraps a real one; of(body) builds the real Module that startKoin loads
// (as koin-core's module { } does) and runs the app's module body over it.
package unnamed;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

public final class pp3 {
    public final Module module;

    public pp3(Module module) {
        this.module = module;
    }

    /** ModuleDSLKt.module(createdAtStart = false) { body(this) } */
    public static Module of(Function1 body) {
        Module module = new Module(false);
        body.invoke(new pp3(module));
        return module;
    }

    /** Module.indexPrimaryType(SingleInstanceFactory) */
    public final void a(vw5 factory) {
        module.indexPrimaryType(factory.factory);
    }

    /** Module.indexPrimaryType(FactoryInstanceFactory) */
    public final void a(dm1 factory) {
        module.indexPrimaryType(factory.factory);
    }
}
