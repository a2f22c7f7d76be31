// Stand-in name for androidx.collection's shared empty scatter set (R8-renamed); see OpenHashSet.
package unnamed;

public final class OpenHashSets {
    public static final OpenHashSet EMPTY = new OpenHashSet(0);

    private OpenHashSets() {
    }
}
