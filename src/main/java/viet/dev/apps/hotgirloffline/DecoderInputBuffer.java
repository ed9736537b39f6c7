/*
 * Holds one decoder input sample: a data buffer, optional supplemental data, crypto info, format,
 * timestamp and end-of-stream flag. Writers call ensureSpaceForWrite, fill data, then call
 * prepareForRead, which flips both buffers for reading. clear2 resets them for reuse. The buffer
 * mode chooses heap (1) or direct (2) allocation; with any other mode, growing the buffer throws
 * InsufficientCapacityException.
 */
package viet.dev.apps.hotgirloffline;

import java.nio.ByteBuffer;

public class DecoderInputBuffer extends BufferBase {
    static {
        LibraryLoader.load("media3.decoder");
    }

    public final CryptoInfo cryptoInfo;
    public ByteBuffer data;
    public boolean endOfStream;
    public Format format;
    public ByteBuffer supplementalData;
    public long timeUs;
    public final int bufferMode;

    public DecoderInputBuffer(int bufferMode, int bufferReplacementMode) {
        this.cryptoInfo = new CryptoInfo();
        this.bufferMode = bufferMode;
    }

    @Override
    public void clear2() {
        super.clear2();
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.clear();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            byteBuffer2.clear();
        }
        this.endOfStream = false;
    }

    public final void ensureSpaceForWrite(int length) {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = createBuffer(length);
            return;
        }
        int capacity = byteBuffer.capacity();
        int position = byteBuffer.position();
        // Growth keeps what is already written. For example, capacity 100, position 80 and length
        // 50 allocate 130 bytes, copy the 80 bytes and leave the position at 80 for the next
        // write.
        int requiredCapacity = position + length;
        if (capacity >= requiredCapacity) {
            this.data = byteBuffer;
            return;
        }
        ByteBuffer newData = createBuffer(requiredCapacity);
        // The new buffer takes the old byte order, because a freshly allocated ByteBuffer is
        // big-endian.
        newData.order(byteBuffer.order());
        if (position > 0) {
            byteBuffer.flip();
            newData.put(byteBuffer);
        }
        this.data = newData;
    }

    public final void prepareForRead() {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.flip();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            byteBuffer2.flip();
        }
    }

    public final boolean isAtMaxSize() {
        // 1073741824 is 2 to the power 30.
        return isAtLeast(1073741824);
    }

    public final ByteBuffer createBuffer(int capacity) {
        int bufferMode = this.bufferMode;
        if (bufferMode == 1) {
            return ByteBuffer.allocate(capacity);
        }
        if (bufferMode == 2) {
            return ByteBuffer.allocateDirect(capacity);
        }
        ByteBuffer byteBuffer = this.data;
        // The exception carries the current capacity (0 when no buffer exists yet) and the
        // requested capacity.
        throw new InsufficientCapacityException(byteBuffer == null ? 0 : byteBuffer.capacity(), capacity);
    }
}
