/*
 * Records the half-open range [i, i2) that holds index and returns false; returns true only while
 * the checked range ends at or before index.
 */
package unnamed;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public final class RangeMatcher implements CharRangeChecker {
    public final int index;
    public int matchStart = -1;
    public int matchEnd = -1;

    public RangeMatcher(int i) {
        this.index = i;
    }

    @Override // unnamed.CharRangeChecker
    public final Object self() {
        return this;
    }

    @Override // unnamed.CharRangeChecker
    public final boolean check(CharSequence charSequence, int i, int i2, TypefaceEmojiRasterizer matchSink) {
        int i3 = this.index;
        // Index 5: [3,7) is stored and gives false; [1,4) gives true; [8,10) gives false and
        // stores nothing.
        if (i <= i3 && i3 < i2) {
            this.matchStart = i;
            this.matchEnd = i2;
            return false;
        }
        return i2 <= i3;
    }
}
