// Stand-in name for R8 outlines (merged static helpers): here only the string and hashCode
// outlines of Kotlin-generated code (data class hashCode/toString). Each does what its call sites
// spell out; the hash steps are (acc + hash(value)) * multiplier.
package unnamed;

public final class MathUtils {
    private MathUtils() {
    }

    // --- R8 string/hash outlines (Kotlin stdlib) ---

    // (acc + Float.hashCode(value)) * multiplier
    public static int hashMix(float value, int acc, int multiplier) {
        return (acc + Float.hashCode(value)) * multiplier;
    }

    // new StringBuilder(a).append(value).append(b).append(text)
    public static StringBuilder builder(String a, long value, String b, Object text) {
        return new StringBuilder(a).append(value).append(b).append(text);
    }

    // new StringBuilder(a).append(value).append(b).append(text)
    public static StringBuilder startBuilder(String a, long value, String b, Object text) {
        return new StringBuilder(a).append(value).append(b).append(text);
    }

    // builder.append(a).append(x).append(b).append(y)
    public static StringBuilder appendInts(int x, int y, String a, String b, StringBuilder builder) {
        return builder.append(a).append(x).append(b).append(y);
    }

    // builder.append(value).append(suffix).toString()
    public static String finish(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    // builder.append(value).append(suffix).toString()
    public static String appendSuffix(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    // --- R8 outline of an IN-list binder loop ---

    // statement.bindLong(bindIndex, number.longValue()); the next slot is index + step
    public static int writeItem(Number number, androidx.sqlite.SQLiteStatement statement, int bindIndex, int index, int step) {
        statement.bindLong(bindIndex, number.longValue());
        return index + step;
    }

    // --- Compose outlines of the settings dialogs (DeleteConfirmDialogContent, SettingsPanelContent) ---

    // The dialog root's modifier (fillMaxSize in, the composer and 1): its body is shown by no file,
    // so the modifier is handed back as it is (plainest form)
    public static ip3 resolveModifier(androidx.compose.ui.Modifier modifier, ty1 composer, int changed) {
        return ip3.of(modifier);
    }

    public static ip3 rootModifier(androidx.compose.ui.Modifier modifier, ty1 composer, int changed) {
        return resolveModifier(modifier, composer, changed);
    }

    // Composer.startReplaceGroup(key), then SpacerKt.Spacer(SizeKt.height(modifier, height.dp))
    public static void spacedGroup(float height, int key, ty1 composer, ty1 spacerComposer, androidx.compose.ui.Modifier modifier) {
        composer.startReplaceGroup(key);
        j26.f(spacerComposer, zx5.g(modifier, height));
    }
}
