// Merged facade (R8): each helper adds the members of its own library here.
package unnamed;

public final class StateStringBuilder {
    private StateStringBuilder() {
    }

    // --- R8 string outlines (Kotlin stdlib) ---

    // builder.append(value).append(suffix).toString()
    public static String g(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    // builder.append(value).append(suffix).toString()
    public static String finishWithBoolean(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
