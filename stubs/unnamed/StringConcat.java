// Stand-in name for an R8 outline (merged static helper) of a Kotlin string template: the data-class
// toString "prefix" + a + "middle" + b + "suffix", built with StringBuilder as the compiler does.
package unnamed;

public final class StringConcat {
    private StringConcat() {
    }

    // StringBuilder().append(p0).append(v1).append(p2).append(v3).append(p4).toString()
    public static String concat(String p0, Object v1, String p2, Object v3, String p4) {
        StringBuilder sb = new StringBuilder();
        sb.append(p0);
        sb.append(v1);
        sb.append(p2);
        sb.append(v3);
        sb.append(p4);
        return sb.toString();
    }
}
