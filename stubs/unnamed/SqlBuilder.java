// Stand-in name for R8 outlines of a Kotlin data class toString (string concatenation with
// StringBuilder); each appends its arguments in order, as the call sites spell out.
package unnamed;

public final class SqlBuilder {
    private SqlBuilder() {
    }

    // new StringBuilder(a).append(b).append(c).append(d).append(e)
    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    // sb.append(a).append(b).append(c).append(d)
    public static StringBuilder appendPairs(StringBuilder sb, Object a, String b, Object c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }
}
