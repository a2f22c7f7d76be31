// Stand-in name for androidx.emoji2.text.EmojiProcessor.EmojiProcessCallback (R8-renamed). The
// library's interface is package-private, so this is a plain interface of the same shape:
// check = handleEmoji(text, start, end, rasterizer), self = getResult().
package unnamed;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public interface CharRangeChecker {
    // EmojiProcessCallback.getResult()
    Object self();

    // EmojiProcessCallback.handleEmoji(charSequence, start, end, metadata): false stops the walk.
    boolean check(CharSequence text, int start, int end, TypefaceEmojiRasterizer metadata);
}
