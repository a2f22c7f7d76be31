// Stand-in name for the throw helpers of kotlin-stdlib that R8 gathered in one class
// (Preconditions). Kotlin-core members only here.
package unnamed;

public final class Preconditions {
    // kotlin.NoWhenBranchMatchedException() for an exhaustive when
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    // kotlin.NoWhenBranchMatchedException() for an exhaustive when
    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    // kotlin.NoWhenBranchMatchedException() for an exhaustive when
    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    // kotlin.error(message): throws IllegalStateException
    public static void error(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    // kotlin.check(false) { message }: throws IllegalStateException
    public static void reportIllegalState(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    // kotlin.require(false) { message }: throws IllegalArgumentException
    public static void require(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    // NoSuchElementException(), as a kotlin.ranges progression iterator past its end throws
    public static void reportOutOfRange() {
        throw new java.util.NoSuchElementException();
    }
}
