// Stand-in name for an R8 outline of Kotlin string templates (kotlin-stdlib string concatenation).
package unnamed;

public final class lv1 {
    private lv1() {
    }

    // prefix + value
    public static String g(Object value, String prefix) {
        return prefix + value;
    }

    // a + b
    public static String j(String a, Object b) {
        return a + b;
    }

    // prefix + value + suffix
    public static String h(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
