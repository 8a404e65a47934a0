/*
 * Computes a 16-bit table-driven checksum through the standard Checksum interface. The table is
 * built once per instance from the polynomial, and value carries over between update calls until
 * reset.
 */
package torrirex;

import java.util.zip.Checksum;

public class Crc16Checksum implements Checksum {
    private final short[] crcTable = new short[256];
    private final short initialValue;
    private short value;

    public Crc16Checksum(int polynomial, short init) {
        this.initialValue = init;
        this.value = init;
        // Entry i is i after eight rounds of shifting right and xoring the polynomial whenever the
        // low bit is set. The short cast keeps the low 16 bits.
        for (int index = 0; index < 256; index++) {
            int crc = index;
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 1) != 0) {
                    crc = (crc >>> 1) ^ polynomial;
                } else {
                    crc >>>= 1;
                }
            }
            this.crcTable[index] = (short) crc;
        }
    }

    @Override
    public long getValue() {
        // Masks to 0..65535, so a stored short of -1 reads as 65535.
        return this.value & 0xFFFF;
    }

    @Override
    public void reset() {
        this.value = this.initialValue;
    }

    @Override
    public void update(byte[] buf, int off, int len) {
        for (int i = 0; i < len; i++) {
            short current = this.value;
            // The table index is the byte xored with the low byte of value, masked with 255. Value
            // then shifts left 8 and xors that entry, truncated to 16 bits.
            this.value = (short) ((current << 8) ^ this.crcTable[(buf[i + off] ^ current) & 255]);
        }
    }

    @Override
    public void update(byte[] buf) {
        update(buf, 0, buf.length);
    }

    @Override
    public void update(int b) {
        update(new byte[]{(byte) b}, 0, 1);
    }
}
