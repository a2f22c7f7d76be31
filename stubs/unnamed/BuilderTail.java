// Stand-in name for an R8 outline (merged static helper) closing a Kotlin string template: appends
// the last value and the suffix to the open StringBuilder and returns the text.
package unnamed;

public final class BuilderTail {
    private BuilderTail() {
    }

    // builder.append(value).append(suffix).toString()
    public static String finishWithLong(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
