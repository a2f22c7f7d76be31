package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function2;

// Stand-in name for a class that R8 merged from several libraries (zg). Kotlin-core members only
// here: the throw helpers of kotlin-stdlib (check/require/error, when-exhaustiveness, bounds).
public final class zg implements Function2<Object, Object, Object> {
    // kotlin.error(message) / check(false) { message }: throws IllegalStateException
    public static void q(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    // kotlin.require(false) { message }: throws IllegalArgumentException
    public static void n(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    // kotlin.NoWhenBranchMatchedException() for an exhaustive when
    public static void j() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    // NoSuchElementException(message), as first()/last() of an empty array throw
    public static void h(String message) {
        throw new java.util.NoSuchElementException(message);
    }

    // kotlin.TODO(): NotImplementedError (the autofill structure's API 35 input-type branch)
    public static void u() {
        throw new kotlin.NotImplementedError("An operation is not implemented.");
    }

    // IndexOutOfBoundsException(message), as kotlin.collections' bounds checks throw
    public static void t(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    // kotlin.error(first + second + third): throws IllegalStateException
    public static void i(String first, Object second, String third) {
        throw new IllegalStateException(first + second + third);
    }

    public final int id;

    // the lambda with id 0: Arrangement.spacedBy$1 (Alignment.Start for the free space)
    public zg(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        return Alignment.Companion.getStart().align(0, ((Number) size).intValue(), (LayoutDirection) layoutDirection);
    }
}
