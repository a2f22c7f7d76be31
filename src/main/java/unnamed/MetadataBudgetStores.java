/*
 * Holds a single preferences-backed store named owntv_metadata_budget and exposes it for a given
 * Context through a delegated property.
 */
package unnamed;

import android.content.Context;

public abstract class MetadataBudgetStores {

    public static final DelegatedProperty[] storeProperties = new DelegatedProperty[]{new PropertyReference(MetadataBudgetStores.class, "metadataBudgetStore", "getMetadataBudgetStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    public static final DataStoreDelegate budgetStoreDelegate = Utils.preferencesStore("owntv_metadata_budget");

    public static final KeyValueStore getMetadataBudgetStore(Context context) {
        // The delegate receives the same property reference on every call, which describes the one
        // declared store property.
        DelegatedProperty property = storeProperties[0];
        return budgetStoreDelegate.getValue(context, property);
    }
}
