// Stand-in name for org.koin.core.parameter.ParametersHolder (R8-renamed); hands on to koin-core.
// Built over the holder that Koin hands to a definition, sharing its values.
package unnamed;

import org.koin.core.parameter.ParametersHolder;

public class uf4 extends ParametersHolder {
    public uf4(ParametersHolder holder) {
        super(holder.get_values(), holder.getUseIndexedValues());
    }
}
