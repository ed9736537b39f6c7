/*
 * Reads an input stream fully into one byte array. It fills a queue of growing chunks and joins
 * them at end of stream, or after 2147483639 bytes, where any further byte raises
 * OutOfMemoryError. The class also holds a shared discarding output stream and a wrapper that
 * limits how many bytes can be read.
 */
package viet.dev.apps.hotgirloffline;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public final class ByteStreams {
    public static final OutputStream NULL_OUTPUT_STREAM = new NullOutputStream();

    public static byte[] toByteArray(InputStream in) throws IOException {
        in.getClass();
        Queue bufs = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first chunk is raised to the 128-byte minimum.
        int highestOneBit = Integer.highestOneBit(0);
        int bufSize = Math.min(8192, Math.max(128, highestOneBit + highestOneBit));
        int totalLen = 0;
        while (totalLen < 2147483639) {
            int bytesToRead = Math.min(bufSize, 2147483639 - totalLen);
            byte[] buf = new byte[bytesToRead];
            bufs.add(buf);
            int off = 0;
            while (off < bytesToRead) {
                int r = in.read(buf, off, bytesToRead - off);
                if (r == -1) {
                    return combineBuffers(bufs, totalLen);
                }
                off += r;
                totalLen += r;
            }
            // Chunks grow fourfold below 4096 and double from there, e.g. 128, 512, 2048, 8192,
            // 16384, with the product clamped to the int range.
            bufSize = MathUtils.clampToInt((long) bufSize * (bufSize < 4096 ? 4 : 2));
        }
        if (in.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return combineBuffers(bufs, 2147483639);
    }

    public static byte[] combineBuffers(Queue bufs, int totalLen) {
        if (bufs.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) bufs.remove();
        // A single exactly filled chunk is returned as is. Otherwise the first chunk is copied out
        // to totalLen and later chunks are appended in queue order, the last one possibly only
        // partly used.
        if (first.length == totalLen) {
            return first;
        }
        byte[] result = Arrays.copyOf(first, totalLen);
        int remaining = totalLen - first.length;
        while (remaining > 0) {
            byte[] buf = (byte[]) bufs.remove();
            int copied = Math.min(remaining, buf.length);
            System.arraycopy(buf, 0, result, totalLen - remaining, copied);
            remaining -= copied;
        }
        return result;
    }

    public static InputStream limit(InputStream in, long limit) {
        return new LimitedInputStream(in, limit);
    }
}
