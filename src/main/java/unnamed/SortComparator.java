package unnamed;

import java.util.Comparator;
import java.util.Locale;

/**
 * DEFAULT uses kind 0. kinds 0 and 2 break ties on B by hashCode, so distinct nodes with equal
 * hashes compare as equal.
 */
public final class SortComparator implements Comparator {
    public static final SortComparator DEFAULT = new SortComparator(0);
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                sp2 first = (sp2) obj;
                sp2 second = (sp2) obj2;
                // Arguments are swapped, so kind 0 sorts by B in descending order; kind 2 sorts
                // ascending.
                int n = jk2.n(second.B, first.B);
                return n == 0 ? jk2.n(first.hashCode(), second.hashCode()) : n;
            }
            case 1: {
                String str = (String) obj;
                String str2 = (String) obj2;
                int min = Math.min(str.length(), str2.length());
                // The first four characters are skipped
                int i = 4;
                while (true) {
                    // With the overlapping characters equal, the shorter string sorts first.
                    // Strings of length 4 or less compare by length only.
                    if (i >= min) {
                        int length = str.length();
                        int length2 = str2.length();
                        return length == length2 ? 0 : length < length2 ? -1 : 1;
                    }
                    char charAt = str.charAt(i);
                    char charAt2 = str2.charAt(i);
                    if (charAt != charAt2) {
                        return jk2.n(charAt, charAt2) < 0 ? -1 : 1;
                    }
                    i++;
                }
            }
            case 2: {
                sp2 first = (sp2) obj;
                sp2 second = (sp2) obj2;
                int n2 = jk2.n(first.B, second.B);
                return n2 == 0 ? jk2.n(first.hashCode(), second.hashCode()) : n2;
            }
            case 3: {
                // Case-insensitive order on d, using Locale.ROOT.
                String lowerCase = ((g50) obj).d.toLowerCase(Locale.ROOT);
                String lowerCase2 = ((g50) obj2).d.toLowerCase(Locale.ROOT);
                return lowerCase.compareTo(lowerCase2);
            }
            default: {
                un2 newer = (un2) obj2;
                Long valueOf = Long.valueOf(newer.c());
                un2 older = (un2) obj;
                // Reversed: a larger c() sorts first.
                return valueOf.compareTo(Long.valueOf(older.c()));
            }
        }
    }
}
