/*
 * Reads bits least-significant first from a byte array, tracking a byte index plus a bit offset
 * from 0 to 7. Every read advances through skipBits, which checks that the position stays inside
 * the data or sits exactly at its end.
 */
package viet.dev.apps.hotgirloffline;

public final class BitReader {
    public final byte[] data;
    public final int length;
    public int bitOffset;
    public int bytePosition;

    public BitReader(byte[] data) {
        this.data = data;
        this.length = data.length;
    }

    public final void checkPosition() {
        Assertions.checkState(bytePosition >= 0 
                && (bytePosition < length || (bytePosition == length && bitOffset == 0)));
    }

    public int getBitPosition() {
        return (bytePosition * 8) + bitOffset;
    }

    public boolean readBit() {
        boolean result = ((data[bytePosition] & 0xFF) >> bitOffset & 1) == 1;
        skipBits(1);
        return result;
    }

    public int readBits(int count) {
        int value = 0;
        int bits;
        int position = bytePosition;
        int bitsRead = Math.min(count, 8 - bitOffset);
        byte[] bytes = data;
        int nextByte = position + 1;
        // Takes the bits left in the current byte. For example, offset 5 and count 6 read 3 bits
        // here; the next byte is then OR-ed in shifted up by 3, and the final mask keeps 6 bits.
        value = (((bytes[position] & 255) >> bitOffset) & (255 >> (8 - bitsRead))) | 0;
        for (bits = bitsRead; bits < count; bits += 8) {
            value |= (data[nextByte] & 255) << bits;
            nextByte++;
        }
        skipBits(count);
        return (-1 >>> (32 - count)) & value;
    }

    public void skipBits(int count) {
        bytePosition += count / 8;
        // This adds count modulo 8. For example, offset 6 plus 5 bits gives 11, which the carry
        // below turns into one more byte and offset 3.
        bitOffset += count - ((count / 8) * 8);
        if (bitOffset > 7) {
            bytePosition++;
            bitOffset -= 8;
        }
        checkPosition();
    }
}
