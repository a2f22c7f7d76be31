// Stand-in name for androidx.media3.decoder.DecoderInputBuffer (R8-renamed): a thin subclass of the
// real buffer. hasFlag is Buffer.getFlag; reset() is the buffer's clear(), and the real clear() hands
// on to it, so a subclass that overrides reset() is cleared either way.
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public class InputBuffer extends DecoderInputBuffer {
    public InputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }

    /** Buffer.getFlag(flag). */
    public final boolean hasFlag(int flag) {
        return getFlag(flag);
    }

    /** DecoderInputBuffer.ensureSpaceForWrite(length). */
    public final void ensureSpace(int length) {
        ensureSpaceForWrite(length);
    }

    /** DecoderInputBuffer.clear(). */
    public void reset() {
        super.clear();
    }

    @Override
    public void clear() {
        reset();
    }
}
