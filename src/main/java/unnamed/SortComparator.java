/*
 * Orders values by their argument type and by the kind fixed at construction, which also sets
 * sortKind to the same value. compare looks only at the first argument. If it is one of six item
 * types, compareItems picks an order by sortKind; otherwise kind picks an order for sp2 values,
 * strings, g50 names or un2 values. The second argument must be of the type the chosen branch
 * casts to, or a ClassCastException is thrown.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

public final class SortComparator implements Comparator {
    public static final SortComparator DEFAULT = new SortComparator(0);
    public final int kind;
    public final int sortKind;

    public SortComparator(int i) {
        this.kind = i;
        this.sortKind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        if (obj instanceof ComparableItem || obj instanceof byte[] || obj instanceof SortKey || obj instanceof IntRangeValue || obj instanceof LayoutItem || obj instanceof IndexedItem) {
            return compareItems(obj, obj2);
        }
        switch (this.kind) {
            case 0: {
                sp2 first = (sp2) obj;
                sp2 second = (sp2) obj2;
                // Kind 0 passes second.B before first.B, and kind 2 passes them the other way
                // round; a zero result in either case falls back to jk2.n on the two hashCode
                // values.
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
                    // "xxxxA" and "yyyyA" compare as 0 because the first four characters are
                    // ignored, and "abcd" sorts before "wxyzQ" because, with min at 4, only the
                    // lengths decide.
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
                // Names are lower-cased with Locale.ROOT and then compared by String.compareTo,
                // that is, by UTF-16 code units.
                String lowerCase = ((g50) obj).d.toLowerCase(Locale.ROOT);
                String lowerCase2 = ((g50) obj2).d.toLowerCase(Locale.ROOT);
                return lowerCase.compareTo(lowerCase2);
            }
            default: {
                un2 newer = (un2) obj2;
                Long valueOf = Long.valueOf(newer.c());
                un2 older = (un2) obj;
                // obj2's c() is compared with obj's, so larger values sort first: c of 5 for obj
                // and 9 for obj2 gives a positive result.
                return valueOf.compareTo(Long.valueOf(older.c()));
            }
        }
    }

    /** The orders of ComparableItem, byte[], SortKey, IntRangeValue, LayoutItem and IndexedItem. */
    private int compareItems(Object obj, Object obj2) {
        switch (this.sortKind) {
            case 0:
                ComparableItem comparableItem = (ComparableItem) obj;
                // obj2's order is passed first here, the reverse of the SortKey and IndexedItem
                // cases.
                return Strings.compare(((ComparableItem) obj2).order(), comparableItem.order());
            case 1:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Length decides first: [9] sorts before [0, 0], since 1 - 2 = -1; equal lengths
                // compare signed bytes, so [1, 2] against [1, 5] gives -3, and -128 sorts before
                // 0.
                if (bArr.length == bArr2.length) {
                    for (int i = 0; i < bArr.length; i++) {
                        byte b = bArr[i];
                        byte b2 = bArr2[i];
                        if (b != b2) {
                            return b - b2;
                        }
                    }
                    return 0;
                }
                return bArr.length - bArr2.length;
            case 2:
                SortKey sortKey = (SortKey) obj;
                SortKey sortKey2 = (SortKey) obj2;
                return Strings.compare(sortKey.position, sortKey2.position);
            case 3:
                RangeValue rangeValue = (IntRangeValue) obj;
                RangeValue rangeValue2 = (IntRangeValue) obj2;
                // Orders by span, last minus first: spans 3 (2..5) and 10 (0..10) give 3 - 10 =
                // -7.
                return (rangeValue.last - rangeValue.first) - (rangeValue2.last - rangeValue2.first);
            case 4:
                LayoutItem layoutItem = (LayoutItem) obj;
                LayoutItem layoutItem2 = (LayoutItem) obj2;
                float zOrder = layoutItem.chain.outer.zOrder;
                float zOrder2 = layoutItem2.chain.outer.zOrder;
                // zOrder decides first; only equal zOrder values fall back to placementOrder.
                return zOrder == zOrder2 ? Strings.compare(layoutItem.placementOrder(), layoutItem2.placementOrder()) : Float.compare(zOrder, zOrder2);
            default:
                IndexedItem indexedItem = (IndexedItem) obj;
                IndexedItem indexedItem2 = (IndexedItem) obj2;
                return Strings.compare(indexedItem.getIndex(), indexedItem2.getIndex());
        }
    }
}
