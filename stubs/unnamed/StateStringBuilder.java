// Merged facade (R8): the members of each library are kept together here.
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

    // --- Compose outline (DeleteConfirmDialogContent): SpacerKt.Spacer(SizeKt.height(modifier,
    // height.dp)), then the state's value
    public static Object spacedValue(androidx.compose.ui.Modifier modifier, float height, ty1 composer, zw3 state) {
        j26.f(composer, zx5.g(modifier, height));
        return state.getValue();
    }
}
