// Stand-in name for org.koin.core.definition.BeanDefinition (R8-renamed); hands on to koin-core.
// BeanDefinition is final: this builds the real one, whose definition hands the scope and the
// parameters to the app's factory as f75 and uf4 (the names the factories cast to).
package unnamed;

import java.util.Collections;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ms {
    public final BeanDefinition definition;

    /** BeanDefinition(scopeQualifier, primaryType, qualifier = null, definition, kind, secondaryTypes = []) */
    public ms(Qualifier scopeQualifier, KClass primaryType, Function2 factory, Kind kind) {
        Function2<Scope, ParametersHolder, Object> adapted =
                (scope, parameters) -> factory.invoke(new f75(scope), new uf4(parameters));
        this.definition = new BeanDefinition(scopeQualifier, primaryType, null, adapted, kind, Collections.emptyList());
    }
}
