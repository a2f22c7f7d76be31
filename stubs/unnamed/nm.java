// Stand-in name (R8-renamed) for paging-common's default cachedPageEvent of a PagingData: a
// Function0 giving no cached insert event (`{ null }`). Hands on to kotlin-stdlib's Function0.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class nm implements Function0<Object> {
    public static final nm n = new nm();

    private nm() {}

    @Override
    public Object invoke() {
        return null;
    }
}
