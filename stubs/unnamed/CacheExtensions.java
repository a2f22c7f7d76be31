package unnamed;

import java.util.Map;

// Stand-in name for an R8 outline (merged static helper) of Kotlin-generated code: a map read under
// a string template key, as ProgrammeFetcher.kt spells it ("<a><separator><b>").
public final class CacheExtensions {
    private CacheExtensions() {
    }

    // map["$a$separator$b"] (Kotlin string template + Map.get)
    public static <V> V lookup(Object a, Object separator, Object b, Map<String, ? extends V> map) {
        return map.get(String.valueOf(a) + separator + b);
    }
}
