/*
 * Batches several input buffers into this one by copying their data into its own data. Each append
 * rejects buffers carrying flag 1073741824, 268435456 or 4. The first buffer taken sets timeUs and
 * flag 1, timestamp follows the latest buffer's time, and reset clears the count.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import java.nio.ByteBuffer;

public final class PacketBuffer extends InputBuffer {
    public int count;
    public int maxCount;
    public long timestamp;

    public PacketBuffer(int i) {
        super(i);
    }

    @Override
    public final void reset() {
        super.reset();
        this.count = 0;
    }

    // Refuses the buffer once the batch is full or would grow past the size limit
    public final boolean append(InputBuffer buffer) {
        Assertions.checkArgument(!buffer.hasFlag(1073741824));
        Assertions.checkArgument(!buffer.hasFlag(268435456));
        Assertions.checkArgument(!buffer.hasFlag(4));
        // The limits apply only once something is batched, so a first buffer is always taken, even
        // one above 3072000 bytes.
        if (isNotEmpty()) {
            if (this.count >= this.maxCount) {
                return false;
            }
            ByteBuffer byteBuffer = buffer.data;
            if (byteBuffer != null) {
                ByteBuffer ownData = this.data;
                if (ownData != null) {
                    int position = ownData.position();
                    // Example: with 3,000,000 bytes already written and 80,000 remaining in the
                    // incoming buffer, 3,080,000 exceeds the limit and the call returns false.
                    if (byteBuffer.remaining() + position > 3072000) {
                        return false;
                    }
                }
            }
        }
        // count is raised before the first-buffer check, so only the buffer taken at count 0 sets
        // timeUs and the flag.
        int i = this.count;
        this.count = i + 1;
        if (i == 0) {
            this.timeUs = buffer.timeUs;
            if (buffer.hasFlag(1)) {
                setFlags(1);
            }
        }
        ByteBuffer byteBuffer2 = buffer.data;
        if (byteBuffer2 != null) {
            // Space is ensured for the incoming bytes before put copies them in.
            ensureSpace(byteBuffer2.remaining());
            this.data.put(byteBuffer2);
        }
        this.timestamp = buffer.timeUs;
        return true;
    }

    public final boolean isNotEmpty() {
        return this.count > 0;
    }
}
