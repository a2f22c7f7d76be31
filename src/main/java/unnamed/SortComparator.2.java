package unnamed;

import java.util.Comparator;

/**
 * The behaviour depends on sortKind. Callers must pass elements of the type that kind casts to, or
 * compare throws ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int sortKind;

    public SortComparator(int i) {
        this.sortKind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortKind) {
            case 0:
                ComparableItem comparableItem = (ComparableItem) obj;
                // The arguments are swapped, so kind 0 sorts in descending order.
                return Strings.compare(((ComparableItem) obj2).order(), comparableItem.order());
            case 1:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // A shorter array always sorts first, whatever it holds. Arrays of equal length
                // compare as signed bytes, e.g. (byte)0x80 is -128 and sorts before 0x7F (127).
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
                // Ranges are ordered by span, last minus first; e.g. [2,5] with span 3 sorts
                // before [0,10] with span 10.
                return (rangeValue.last - rangeValue.first) - (rangeValue2.last - rangeValue2.first);
            case 4:
                LayoutItem layoutItem = (LayoutItem) obj;
                LayoutItem layoutItem2 = (LayoutItem) obj2;
                float zOrder = layoutItem.chain.outer.zOrder;
                float zOrder2 = layoutItem2.chain.outer.zOrder;
                // A lower zOrder sorts first; equal zOrder falls back to placement order.
                return zOrder == zOrder2 ? Strings.compare(layoutItem.placementOrder(), layoutItem2.placementOrder()) : Float.compare(zOrder, zOrder2);
            default:
                IndexedItem indexedItem = (IndexedItem) obj;
                IndexedItem indexedItem2 = (IndexedItem) obj2;
                return Strings.compare(indexedItem.getIndex(), indexedItem2.getIndex());
        }
    }
}
