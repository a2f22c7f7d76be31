// Merged facade (R8): each helper adds the members of its own library here.
package unnamed;

public class ew6 {
    public ew6() {
    }

    // --- Kotlin stdlib (kotlin.collections) ---

    // CollectionsKt.build(list) of a buildList builder
    public static <E> ih5<E> j(ih5<E> builder) {
        return builder.build();
    }
}
