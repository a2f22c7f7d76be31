// Stand-in name for kotlin.collections.ArraysKt (R8-renamed members); hands on to kotlin-stdlib.
// A trailing "mask" argument is the default-argument mask of the Kotlin "$default" call: a set
// bit leaves that parameter at its Kotlin default.
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class qh {
    private qh() {
    }

    // ArraysKt.contains(Array, element)
    public static <T> boolean o0(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }

    // ArraysKt.copyOfRange(ByteArray, fromIndex, toIndex)
    public static byte[] w0(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    // ArraysKt.joinToString(ByteArray, separator, prefix = "", postfix = "", limit = -1, truncated = "...", transform) ($default, mask)
    public static String F0(byte[] array, CharSequence separator, Function1<? super Byte, ? extends CharSequence> transform, int mask) {
        return ArraysKt.joinToString(array,
                (mask & 1) != 0 ? ", " : separator,
                "", "", -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
