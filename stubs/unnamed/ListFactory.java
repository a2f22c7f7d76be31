// Stand-in name for com.google.common.collect.ImmutableList's static members (Guava, R8-renamed):
// emptyCursor = EMPTY_ITR, sortedCopyOf = sortedCopyOf(comparator, elements). The lists it makes
// are the first-commit copy of RegularImmutableList (ArrayImmutableList), so this is a plain
// stand-in doing what Guava does (Guava's RegularImmutableList can't be made outside its package).
package unnamed;

import com.google.common.collect.Iterables;
import java.util.Arrays;
import java.util.Comparator;

public final class ListFactory {
    /** ImmutableList.EMPTY_ITR: an iterator over the empty list. */
    public static final j0 emptyCursor = new j0(ArrayImmutableList.EMPTY, 0);

    private ListFactory() {
    }

    /** ImmutableList.sortedCopyOf(comparator, elements): nulls are rejected, the sort is stable. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayImmutableList sortedCopyOf(Comparator comparator, Iterable elements) {
        comparator.getClass();
        Object[] array = Iterables.toArray(elements, Object.class);
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        Arrays.sort(array, comparator);
        return array.length == 0 ? ArrayImmutableList.EMPTY : new ArrayImmutableList(array.length, array);
    }
}
