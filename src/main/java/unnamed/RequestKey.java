/*
 * Value key made of a string and a map of extras, with equality and hashing over both fields. The
 * map is stored as returned by ImmutableMaps.w0.
 */
package unnamed;

import java.util.Map;

public final class RequestKey
{
    public final String key;
    public final Map extras;
    
    public RequestKey(final String key, final Map extras) {
        super();
        this.key = key;
        // Equality and hashing use the stored result of w0, not the map passed in.
        this.extras = ImmutableMaps.w0(extras);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof RequestKey) {
            final RequestKey requestKey = (RequestKey)o;
            // Both fields are compared through jk2.h.
            if (jk2.h(this.key, requestKey.key) && jk2.h(this.extras, requestKey.extras)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // key and extras must be non-null, because both hashCode calls are direct. The result is
        // key hash * 31 + extras hash.
        return this.extras.hashCode() + (this.key.hashCode() * 31);
    }
    
    @Override
    public final String toString() {
        return "Key(key=" + this.key + ", extras=" + this.extras + ")";
    }
}
