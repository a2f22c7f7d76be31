/*
 * Computes a start offset for each child from its size and writes it into outPositions, laying the
 * children end to end. Mode 0 ends the run exactly at totalSize, and any other mode starts it at
 * zero. toString names the two layouts Bottom and Top.
 */
package unnamed;

public final class ArrangementEdge implements ArrangementStrategy {
    public final int mode;

    public ArrangementEdge() {
        this.mode = 1;
    }

    @Override
    public final void placeChildren(DensityConverter density, int totalSize, int[] sizes, int[] outPositions) {
        int i;
        int i2;
        int i3;
        // The only constructor sets mode to 1, so instances built here always take the default
        // branch.
        int i4 = this.mode;
        i = 0;
        switch (i4) {
            case 0:
                i2 = 0;
                for (int i5 : sizes) {
                    i2 += i5;
                }
                i3 = 0;
                // Example: totalSize 100 and sizes {10, 20} sum to 30, so the positions are 70 and
                // 80 and the last child ends at 100. A sum larger than totalSize gives a negative
                // first offset.
                int offset = totalSize - i2;
                for (int i6 : sizes) {
                    outPositions[i3] = offset;
                    offset += i6;
                    i3++;
                }
                break;
            default:
                int length = sizes.length;
                int i7 = 0;
                int i8 = 0;
                // Running sum from zero: sizes {10, 20} give positions 0 and 10. outPositions must
                // be at least as long as sizes.
                while (i < length) {
                    int i9 = sizes[i];
                    outPositions[i7] = i8;
                    i8 += i9;
                    i++;
                    i7++;
                }
                break;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "Arrangement#Bottom";
            default:
                return "Arrangement#Top";
        }
    }
}
