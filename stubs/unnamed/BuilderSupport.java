// Stand-in name for an R8 outline (merged static helper) of a Kotlin string template's opening
// pieces (a data-class toString): a StringBuilder holding p0 + v1 + p2 + v3 + p4, left open for the tail.
package unnamed;

public final class BuilderSupport {
    private BuilderSupport() {
    }

    // StringBuilder(p0).append(v1).append(p2).append(v3).append(p4)
    public static StringBuilder builderOf(String p0, Object v1, String p2, Object v3, String p4) {
        StringBuilder sb = new StringBuilder(p0);
        sb.append(v1);
        sb.append(p2);
        sb.append(v3);
        sb.append(p4);
        return sb;
    }
}
