package unnamed;

import java.util.List;
import java.util.Set;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Stand-in name for R8 outlines (merged static helpers): here only the string and hashCode
// outlines of Kotlin-generated code (data class hashCode/toString, string templates, Room's SQL
// text with one "?" per list element). Each does what its call sites spell out; the hash steps
// are (acc + hash(value)) * multiplier.
public final class CacheKeys {
    private CacheKeys() {
    }

    // --- R8 string/hash outlines (Kotlin stdlib) ---

    // Room's StringUtil.appendPlaceholders: count "?" separated by ","
    static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }

    // (acc + Long.hashCode(value)) * multiplier
    public static int a(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    // (acc + Long.hashCode(value)) * multiplier
    public static int hashLong(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    // (acc + Long.hashCode(value)) * multiplier
    public static int combine(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    // builder.append(a).append(b).append(c).append(d)
    public static StringBuilder A(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    // builder.append(a).append(b).append(c).append(d)
    public static StringBuilder appendFields(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    // builder.append(a).append(b).append(c).append(d)
    public static StringBuilder appendParts(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    // builder.append(a).append(value).append(b)
    public static StringBuilder z(StringBuilder builder, String a, long value, String b) {
        return builder.append(a).append(value).append(b);
    }

    // one "?" per list element, then a, b, c; returns the list size (the bindings before a's)
    public static int appendConditions(List<?> list, StringBuilder builder, String a, String b, String c) {
        int size = list.size();
        appendPlaceholders(builder, size);
        builder.append(a).append(b).append(c);
        return size;
    }

    // one "?" per list element, then a, b, c; returns the list size (the bindings before a's)
    public static int appendInClause(List<?> list, StringBuilder builder, String a, String b, String c) {
        return appendConditions(list, builder, a, b, c);
    }

    // one "?" per list element, then suffix; returns the text
    public static String inClause(List<?> list, StringBuilder builder, String suffix) {
        appendPlaceholders(builder, list.size());
        builder.append(suffix);
        return builder.toString();
    }

    // "" + a + b + c
    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    // "" + a + b + c + d + e
    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    // "" + a + separator + b
    public static String join(Object a, Object separator, Object b) {
        return String.valueOf(a) + separator + b;
    }

    // "" + a + b + c + d + e
    public static String q(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    // new StringBuilder(a).append(b).append(c).append(d).append(e)
    public static StringBuilder t(String a, Object b, Object c, Object d, Object e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    // new StringBuilder(a).append(x).append(b).append(y).append(c)
    public static StringBuilder start(String a, float x, String b, float y, String c) {
        return new StringBuilder(a).append(x).append(b).append(y).append(c);
    }

    // set.contains(id)
    public static boolean contains(long id, Set<?> set) {
        return set.contains(Long.valueOf(id));
    }

    // prefix + value + suffix
    public static String describe(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    // prefix + value + suffix
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    // Compose runtime (outlined): Updater.set(compositeKeyHash, SetCompositeKeyHash) then the node hook
    public static void emitCompositeKeyHash(int hash, Object composer, Object setHash, Object composer2, Object hook) {
        q26.f(setHash, composer, Integer.valueOf(hash));
        q26.e(composer2, hook);
    }

    // Compose runtime (outlined): Updater.set(compositeKeyHash, SetCompositeKeyHash) then the node hook
    public static void setKeyHash(int hash, Object composer, Object setHash, Object composer2, Object hook) {
        emitCompositeKeyHash(hash, composer, setHash, composer2, hook);
    }

    // Compose runtime (outlined): consecutive Composer ends, each endNode (true) or endReplaceGroup (false)
    public static void endNodes(Object composer, boolean first, boolean second, boolean third) {
        ty1 c = ty1.of(composer);
        c.p(first);
        c.p(second);
        c.p(third);
    }

    // --- Compose outlines ---

    // SpacerKt.Spacer(SizeKt.height(spaced, height.dp)), then SizeKt.fillMaxWidth(filled, fraction)
    public static ip3 spacerThenFillWidth(Modifier spaced, float height, Composer composer, Modifier filled, float fraction) {
        return r64.g(spaced, height, composer, filled, fraction);
    }

    // SpacerKt.Spacer(SizeKt.height(spaced, height.dp)), then SizeKt.fillMaxWidth(filled, fraction)
    public static ip3 spacedFill(Modifier spaced, float height, Composer composer, Modifier filled, float fraction) {
        return r64.g(spaced, height, composer, filled, fraction);
    }

    // SpacerKt.Spacer(SizeKt.height(modifier, height.dp)), then stringResource(id)
    public static String spacedString(float height, int id, Composer stringComposer, Composer spacerComposer, Modifier modifier) {
        j26.f(spacerComposer, zx5.g(modifier, height));
        return u86.j(id, stringComposer);
    }
}
