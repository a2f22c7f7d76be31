/*
 * Exposes a fixed set of seven HTTP status codes as statusCodes.
 */
package unnamed;

import java.util.Set;

public final class HttpStatusCodes implements StatusSource {
    public static final Set statusCodes = ByteArrays.setOf(new Integer[]{300, 301, 404, 405, 410, 414, 501});
}
