// Stand-in name for kotlin.collections.MapsKt (mapCapacity); hands on to kotlin-stdlib.
package unnamed;

import kotlin.collections.MapsKt;

public final class MapSizes {
    private MapSizes() {
    }

    // MapsKt.mapCapacity(expectedSize)
    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
