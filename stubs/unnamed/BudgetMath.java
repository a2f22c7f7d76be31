// Stand-in name for R8 outlines (merged static helpers): the string and hashCode outlines of
// Kotlin-generated code (data class hashCode/toString, string templates, StringBuilder starts).
// Each does what its call sites spell out; the hash steps are (acc + hash(value)) * multiplier.
package unnamed;

import java.util.Objects;

public final class BudgetMath {
    private BudgetMath() {
    }

    // --- R8 string/hash outlines (Kotlin stdlib) ---

    // (acc + Integer.hashCode(value)) * multiplier
    public static int a(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    // (acc + Integer.hashCode(value)) * multiplier
    public static int combineHash(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    // (acc + Integer.hashCode(value)) * multiplier
    public static int hashStep(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    // (acc + Integer.hashCode(value)) * multiplier
    public static int hashInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    // (acc + Integer.hashCode(value)) * multiplier
    public static int mix(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    // (acc + Integer.hashCode(value)) * multiplier
    public static int mixHash(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    // (acc + Boolean.hashCode(value)) * multiplier
    public static int hashBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    // (acc + hashCode(value), 0 for null) * multiplier
    public static int addHash(Object value, int acc, int multiplier) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    // (acc + hashCode(value), 0 for null) * multiplier
    public static int combine(Object value, int acc, int multiplier) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    // (acc + hashCode(value), 0 for null) * multiplier
    public static int hashString(Object value, int acc, int multiplier) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    // new StringBuilder(text)
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    // new StringBuilder(text)
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    // new StringBuilder(a).append(x).append(b).append(y).append(c)
    public static StringBuilder startBuilder(String a, int x, String b, int y, String c) {
        return new StringBuilder(a).append(x).append(b).append(y).append(c);
    }

    // new StringBuilder(a).append(text).append(b).append(value)
    public static StringBuilder s(String a, long value, String text, String b) {
        return new StringBuilder(a).append(text).append(b).append(value);
    }

    // new StringBuilder(a).append(y).append(b).append(x)
    public static StringBuilder describe(int x, long y, String a, String b) {
        return new StringBuilder(a).append(y).append(b).append(x);
    }

    // prefix + value + suffix
    public static String describe(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    // prefix + value + suffix
    public static String wrap(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    // a + x + b + y + c
    public static String r(String a, int x, String b, int y, String c) {
        return a + x + b + y + c;
    }

    // prefix + value
    public static String prefixed(long value, String prefix) {
        return prefix + value;
    }

    // prefix + value
    public static String prefixedKey(long value, String prefix) {
        return prefix + value;
    }

    // builder.append(a).append(b).toString()
    public static String appendAndFinish(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    // builder.append(a).append(b).toString()
    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    // builder.append(value).append(suffix).toString()
    public static String appendSuffix(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    // builder.append(value).append(suffix).toString()
    public static String finishWithInt(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    // builder.append(text).append(suffix).toString()
    public static String finishString(StringBuilder builder, Object text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }
}
