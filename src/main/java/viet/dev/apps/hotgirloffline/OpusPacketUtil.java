/*
 * Reads Opus header and packet bytes to work out durations and sample counts at a fixed 48000 Hz
 * rate. getTocDuration turns a packet's first one or two bytes into microseconds. The sample-count
 * methods find those bytes either at the start of a bare packet or after a page header, then
 * convert microseconds to samples. buildCodecConfig packs the header with the pre-skip and a fixed
 * 3840-sample span, both in nanoseconds as 8-byte arrays.
 */
package viet.dev.apps.hotgirloffline;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class OpusPacketUtil {

    /**
     *
     * @param head Bytes corresponding to codec private data
     * @return Pre Skip value as actual samples
     */
    public static int getPreSkip(byte[] head) {
        // Reads bytes 10 and 11 as a little-endian 16-bit value; e.g. bytes 0x38 and 0x01 give
        // 0x0138 = 312 samples.
        return ((head[11] & 0xFF) << 8) | (head[10] & 0xFF);
    }

    public static int getPacketSampleCount(ByteBuffer packet) {
        int offset = 0;

        // When bit 0x02 of byte 5 is set, two extra header blocks come before the packet, and
        // their combined size becomes offset so later reads skip past them.
        if ((packet.get(5) & 0x02) != 0x00) {
            int channels = packet.get(26) & 0xFF;
            int sizes = 28;
            int bodySize = 28;
            int i = 0;

            // Adds each entry of the first block's segment table to bodySize, which starts at 28.
            for (; i < channels; i++) {
                bodySize += packet.get(27 + i) & 0xFF;
            }

            // Reads the second block's segment count at 26 + bodySize, reusing channels as the
            // count, then sums its table entries into sizes the same way.
            channels = packet.get(26  + bodySize) & 0xFF;

            for (i = 0; i < channels; i++) {
                sizes += packet.get(27 + bodySize + i) & 0xFF;
            }

            offset = sizes + bodySize;
        }

        int segmentCount = packet.get(26 + offset) & 0xFF;
        // 27 fixed bytes plus one table byte per segment plus any offset; e.g. with no offset and
        // one segment, the TOC byte is at index 28.
        int headerSize = 27 + segmentCount + offset;

        // The second byte is read only when at least two bytes follow the header; otherwise 0 is
        // passed, which matters only for frame code 3.
        long duration = getTocDuration(packet.get(headerSize),
                packet.limit() - headerSize > 1 ? packet.get(headerSize + 1) : 0);

        // Microseconds to samples at 48 kHz: 20000 us gives 20000 * 48000 / 1000000 = 960 samples.
        return (int) (duration * 48000 / 1000000);
    }

    public static int getFirstPacketSampleCount(ByteBuffer packet) {
        long duration = getTocDuration(packet.get(0),
                        packet.limit() > 1 ? packet.get(1) : 0);

        return (int) (duration * 48000 / 1000000);
    }

    public static long getPacketDuration(byte[] buffer) {
        return getTocDuration(buffer[0], buffer.length > 1 ? buffer[1] : 0);
    }

    public static List buildCodecConfig(byte[] head) {
        long preSkip = getPreSkip(head);
        List csd = new ArrayList(3);
        csd.add(head);
        csd.add(longToBytes(samplesToNanos(preSkip)));
        csd.add(longToBytes(samplesToNanos(3840L)));
        return csd;
    }

    /**
     * The limit is samplesToNanos(3840) / 1000 = 80000, the 3840-sample span in microseconds; a
     * target at or before sample always passes.
     */
    public static boolean isWithinSeekWindow(long target, long sample) {
        return (target - sample) <=
                (samplesToNanos(3840L) / 1000);
    }

    /**
     *
     * @param toc First byte in Opus packet indicating number of samples
     * @param data Second byte in Opus packet indicating number of samples
     * @return Duration of content in microseconds (us)
     */
    public static long getTocDuration(byte toc, byte data) {
        int frames;
        int config = toc & 0xFF;
        // Low two bits: 0 means one frame, 1 and 2 mean two frames, 3 takes the count from the low
        // six bits of the second byte.
        int frameCode = config & 0x3;

        switch (frameCode) {
            case 0:
                frames = 1;
                break;
            case 1:
            case 2:
                frames = 2;
                break;
            default:
                frames = data & 0x3F;
                break;
        }

        // The top five bits give a configuration number 0-31, and its low two bits pick the frame
        // size within its group.
        config >>= 3;

        int length = config & 0x3;

        // Configurations 16-31 give 2.5, 5, 10 or 20 ms; 12-15 give 10 or 20 ms; 0-11 give 10, 20,
        // 40 or 60 ms. E.g. toc 0x78: frame code 0, config 15, length 3, so one frame of 10000 <<
        // 1 = 20000 us.
        return (long) frames * (config >= 16 ? 2500 << length
                : config >= 12 ? 10000 << (length & 0x1)
                : length == 3 ? 60000 : 10000 << length);
    }

    /**
     * Convert count of audio samples to nanoseconds.
     *
     * @param samples Number of audio samples
     *
     * @return Time duration of audio in nanoseconds
     */
    public static long samplesToNanos(long samples) {
        // The multiply is done in long before dividing, so no fraction is lost early; e.g. 312
        // samples give 6500000 ns.
        return samples * 1000000000 / 48000;
    }

    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // Native order means the byte layout follows the host, not a fixed endianness.
        buffer.order(ByteOrder.nativeOrder());
        buffer.putLong(x);
        return buffer.array();
    }
}
